/*
 * Reads the login, two switch states and three password fields from the binding and sends them as
 * one SaveSettings action to the fragment's view model. Clicks are debounced by clickTimer, and
 * results come back as events and states handled by the observers in this package.
 */
package profilesettings

import android.os.SystemClock
import android.view.View
import ru.valvaro.android.feature_profile.databinding.FragmentProfileSettingsBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.feature_profile.presentation.settings.SettingsAction

internal class SaveSettingsClickListener(
    private val clickTimer: Ref.LongRef,
    private val binding: FragmentProfileSettingsBinding,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks that come too soon after the last accepted one
        if (SystemClock.uptimeMillis() <= clickTimer.element + 600) return
        // The window here is 600 ms, not the 500 ms used by the other listeners, so a timer shared
        // with them locks this button for longer.
        clickTimer.element = SystemClock.uptimeMillis()

        // Only the new and confirm password errors are reset here, while etOldPass and etLogin
        // keep any error they already show.
        binding.etNewPass.setError(null)
        binding.etConfirmPass.setError(null)

        val login = binding.etLogin.getText()
        // switchPush supplies pushAccept, and switchEmail supplies emailAccept.
        val isOldChecked = binding.switchPush.isChecked
        val isNewChecked = binding.switchEmail.isChecked
        val oldPass = binding.etOldPass.getText()
        val newPass = binding.etNewPass.getText()
        val confirmPass = binding.etConfirmPass.getText()

        fragment.viewModel.sendAction(
            SettingsAction.SaveSettings(
                login = login,
                oldPassword = oldPass,
                password = newPass,
                passwordConfirm = confirmPass,
                pushAccept = isOldChecked,
                emailAccept = isNewChecked
            )
        )
    }
}
