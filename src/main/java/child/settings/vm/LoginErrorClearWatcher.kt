/*
 * On any text change, clears the login field's error, whatever the new text is.
 */
package child.settings.vm

import android.text.Editable
import ru.valvaro.android.feature_children.databinding.FragmentChildSettingsBinding

class LoginErrorClearWatcher(
    private val binding: FragmentChildSettingsBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        with(binding) {
            etLogin.setError(null)
        }
    }
}
