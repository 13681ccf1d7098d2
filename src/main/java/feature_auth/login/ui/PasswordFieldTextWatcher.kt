package feature_auth.login.ui

import android.text.Editable
import app.ui.auth.FormViewBinding
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment

class PasswordFieldTextWatcher(private val fragment: AuthLoginFragment, private val binding: FormViewBinding) :
    (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        fragment.setButtonsClickable(true)
        binding.passwordField.setError(null)
    }
}
