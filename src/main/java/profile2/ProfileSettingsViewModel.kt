package profile2

import androidx.lifecycle.z_2
import app.profile.di.DaggerProfileComponent
import app.profile.di.ProfileRouter
import core.base.BaseViewModel
import core.base.CoreComponent
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity

class ProfileSettingsViewModel : BaseViewModel<ProfileRouter>() {
    private val _settings = z_2<ProfileSettingsEntity>()
    val settings = _settings

    /**
     * initCoreComponents runs on every call, but the component is built only while state is null.
     */
    fun getRepository(vararg components: CoreComponent): ProfileRouter {
        initCoreComponents(*components)
        if (state == null) {
            state = DaggerProfileComponent.builder()
                .coreComponent(coreComponent)
                .featureDependencies(secondComponent)
                .build()
        }
        // state was assigned just above when it was null.
        return state!!
    }

}
