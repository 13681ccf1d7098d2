/*
 * Clears the error on binding.etConfirmPass each time it is invoked, ignoring the edited text
 * passed in.
 */
package profilesettings

import android.text.Editable
import ru.valvaro.android.feature_profile.databinding.FragmentProfileSettingsBinding

internal class ClearThirdFieldErrorWatcher(private val binding: FragmentProfileSettingsBinding) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) = binding.etConfirmPass.setError(null)
}
