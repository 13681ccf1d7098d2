/*
 * Turns one-off login-PIN effects from a flow into dialogs. An Error shows its message, and
 * pressing the dialog button runs EnableBiometryOnSuccess with that effect. CloseEffect shows the
 * connection-error dialog, and every other effect is ignored.
 */
package app.di.factory

import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_auth.presentation.login_pin.EnableBiometryOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinEffect
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment

class LoginPinEventCollector(
    private val f: AuthLoginPinFragment
) : FlowCollector<AuthLoginPinEffect> {
	override suspend fun emit(effect: AuthLoginPinEffect) {
		when (effect) {
			is AuthLoginPinEffect.Error -> {
				DialogUtils.showErrorDialog(
					f.requireContext(),
					effect.message
				) {
					EnableBiometryOnSuccess(effect, f).invoke()
				}
			}

			AuthLoginPinEffect.CloseEffect -> {
				DialogUtils.showConnectionErrorSimple(f.requireContext())
			}

			else -> {}
		}
	}
}
