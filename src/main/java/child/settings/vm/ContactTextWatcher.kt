/*
 * On each text change, enables Save only for non-blank text, so null, empty or spaces-only text
 * disables it. It also clears the password error.
 */
package child.settings.vm

import android.text.Editable
import ru.valvaro.android.feature_children.databinding.FragmentChildSettingsBinding

class ContactTextWatcher(
    private val binding: FragmentChildSettingsBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        with(binding) {
            btnSave.isEnabled = !s.isNullOrBlank()
            etPass.setError(null)
        }
    }
}
