package child.settings.vm

import android.text.Editable
import ru.valvaro.android.yanao.databinding.ChildSettingsBinding

class LoginErrorClearWatcher(
    private val binding: ChildSettingsBinding
) : (Editable?) -> Unit {
    /**
     * Any edit, deletions included, clears the login field error.
     */
    override fun invoke(s: Editable?) {
        with(binding) {
            login.error = null
        }
    }
}
