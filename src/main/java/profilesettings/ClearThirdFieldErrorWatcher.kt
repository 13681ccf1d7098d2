package profilesettings

import android.text.Editable
import binding.ProfileSettingsBinding

internal class ClearThirdFieldErrorWatcher(private val binding: ProfileSettingsBinding) : (Editable) -> Unit {
    /**
     * Any edit clears the third field's error. The text itself is ignored.
     */
    override fun invoke(s: Editable) = binding.thirdField.setError(null)
}
