/*
 * When invoked, shows a message dialog with the profile_settings_new_password_info text under the
 * profile_settings_new_password title. It takes no input and returns nothing.
 */
package profilesettings

import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.yanao.R

internal class ShowNewPasswordInfoAction(private val fragment: ProfileSettingsFragment) : () -> Unit {
    override fun invoke() {
        DialogUtils.showMessageDialog(
            fragment.requireContext(),
            fragment.getString(R.string.profile_settings_new_password_info),
            fragment.getString(R.string.profile_settings_new_password)
        )
    }
}
