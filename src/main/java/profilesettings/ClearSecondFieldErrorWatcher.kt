package profilesettings

import android.text.Editable
import binding.ProfileSettingsBinding

internal class ClearSecondFieldErrorWatcher(private val binding: ProfileSettingsBinding) : (Editable) -> Unit {
    /**
     * Any edit clears the second field's error. The text itself is ignored.
     */
    override fun invoke(s: Editable) = binding.secondField.setError(null)
}
