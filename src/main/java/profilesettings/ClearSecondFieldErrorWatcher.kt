/*
 * Clears the error on binding.etNewPass each time it is invoked, ignoring the edited text passed
 * in.
 */
package profilesettings

import android.text.Editable
import ru.valvaro.android.feature_profile.databinding.FragmentProfileSettingsBinding

internal class ClearSecondFieldErrorWatcher(private val binding: FragmentProfileSettingsBinding) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) = binding.etNewPass.setError(null)
}
