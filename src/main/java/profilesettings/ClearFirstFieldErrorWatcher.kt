package profilesettings

import android.text.Editable
import binding.ProfileSettingsBinding

internal class ClearFirstFieldErrorWatcher(private val binding: ProfileSettingsBinding) : (Editable) -> Unit {
    /**
     * Any edit clears the first field's error. The text itself is ignored.
     */
    override fun invoke(s: Editable) = binding.firstField.setError(null)
}
