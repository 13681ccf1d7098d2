package profilesettings

import android.text.Editable
import binding.ProfileSettingsBinding

internal class ClearFourthFieldErrorWatcher(private val binding: ProfileSettingsBinding) : (Editable) -> Unit {
    /**
     * Any edit clears the fourth field's error. The text itself is ignored.
     */
    override fun invoke(s: Editable) = binding.fourthField.setError(null)
}
