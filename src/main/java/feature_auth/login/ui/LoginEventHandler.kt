/*
 * Collects one-shot login effects. Every effect first re-enables the buttons, then shows either an
 * error dialog, a field error on the login or password, or a connection error dialog.
 */
package feature_auth.login.ui

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginEffect
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.yanao.R

class LoginEventHandler<T>(private val fragment: AuthLoginFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if the flow emits anything other than
        // AuthLoginEffect.
        value as AuthLoginEffect
        fragment.setButtonsClickable(true)
        when (value) {
            is AuthLoginEffect.Error -> DialogUtils.showErrorDialog(fragment.requireContext(), value.message)
            is AuthLoginEffect.ShowErrorEffect -> {
                // binding!! throws if the effect arrives while the fragment's binding is null.
                with(fragment.binding!!) {
                    etLogin.setError(fragment.getString(R.string.auth_login_incorrect_login))
                }
            }

            is AuthLoginEffect.ProceedEffect -> {
                with(fragment.binding!!) {
                    etPass.setError(fragment.getString(R.string.auth_login_incorrect_pass))
                }
            }
            is AuthLoginEffect.DismissEffect -> DialogUtils.showConnectionErrorSimple(fragment.requireContext())
        }
    }
}
