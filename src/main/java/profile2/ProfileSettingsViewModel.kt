/*
 * Holds profile settings in LiveData and lazily builds the Dagger profile component that serves as
 * the router. getRepository sets up the core components on each call, creates the component only
 * once, and then returns the cached instance.
 */
package profile2

import androidx.lifecycle.MutableLiveData
import app.profile.di.DaggerProfileComponent
import app.profile.di.ProfileRouter
import core.base.BaseViewModel
import core.base.Component
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity

class ProfileSettingsViewModel : BaseViewModel<ProfileRouter>() {
    private val _settings = MutableLiveData<ProfileSettingsEntity>()
    val settings = _settings

    fun getRepository(vararg components: Component): ProfileRouter {
        initCoreComponents(*components)
        if (state == null) {
            // Throws NullPointerException if secondComponent is still null at this point.
            state = DaggerProfileComponent(secondComponent!!)
        }
        return state!!
    }

}
