/*
 * Clears the error on binding.etOldPass each time it is invoked, ignoring the edited text passed
 * in.
 */
package profilesettings

import android.text.Editable
import ru.valvaro.android.feature_profile.databinding.FragmentProfileSettingsBinding

internal class ClearFirstFieldErrorWatcher(private val binding: FragmentProfileSettingsBinding) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) = binding.etOldPass.setError(null)
}
