package profilesettings

import android.os.SystemClock
import android.view.View
import binding.ProfileSettingsBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.feature_profile.presentation.settings.SettingsAction

internal class SaveSettingsClickListener(
    private val clickTimer: Ref.LongRef,
    private val binding: ProfileSettingsBinding,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore repeated clicks that come too soon after the last accepted one
        if (SystemClock.uptimeMillis() <= clickTimer.element + 600) return
        // Example: if the last click was accepted at 1000 ms, clicks up to 1600 ms are dropped and
        // 1601 ms passes.
        clickTimer.element = SystemClock.uptimeMillis()

        // Only the new and confirm field errors are cleared before sending.
        binding.secondField.setError(null)
        binding.thirdField.setError(null)

        val login = binding.fourthField.getText()
        val isOldChecked = binding.firstCheckbox.isChecked
        val isNewChecked = binding.secondCheckbox.isChecked
        val oldPass = binding.firstField.getText()
        val newPass = binding.secondField.getText()
        val confirmPass = binding.thirdField.getText()

        // Values are sent exactly as read at click time, with no checks here.
        fragment.viewModel.sendAction(
            SettingsAction.SaveSettings(
                login,
                oldPass,
                newPass,
                confirmPass,
                isOldChecked,
                isNewChecked
            )
        )
    }
}
