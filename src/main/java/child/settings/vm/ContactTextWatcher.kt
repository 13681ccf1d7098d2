package child.settings.vm

import android.text.Editable
import ru.valvaro.android.yanao.databinding.ChildSettingsBinding

class ContactTextWatcher(
    private val binding: ChildSettingsBinding
) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        with(binding) {
            // Whitespace-only text disables saving. Every edit also clears the password error.
            save.isEnabled = !s.isNullOrBlank()
            password.error = null
        }
    }
}
