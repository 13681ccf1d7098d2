/*
 * Text-change callback for the login field: any edit re-enables the buttons and clears the field's
 * error, and the new text itself is ignored.
 */
package feature_auth.login.ui

import android.text.Editable
import ru.valvaro.android.feature_auth.databinding.FragmentAuthLoginBinding
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment

class LoginFieldTextWatcher(private val fragment: AuthLoginFragment, private val binding: FragmentAuthLoginBinding) :
    (Editable?) -> Unit {
    override fun invoke(text: Editable?) {
        fragment.setButtonsClickable(true)
        binding.etLogin.setError(null)
    }
}
