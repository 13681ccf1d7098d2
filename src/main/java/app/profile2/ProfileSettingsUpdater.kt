/*
 * Stores each settings entity it receives on the fragment's view model, replacing the previous
 * profileSettings value.
 */
package app.profile2

import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileSettingsEntity
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment

class ProfileSettingsUpdater(private val fragment: ProfileMainFragment) :
    (ProfileSettingsEntity) -> Unit {

    override fun invoke(data: ProfileSettingsEntity) {
        fragment.mainViewModel.profileSettings = data
    }
}
