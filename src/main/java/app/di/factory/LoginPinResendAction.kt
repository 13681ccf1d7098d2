/*
 * Callback that reruns the fragment's biometric setup check when it is invoked.
 */
package app.di.factory

import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment

class LoginPinResendAction(
    private val f: AuthLoginPinFragment
) : () -> Unit {
    override fun invoke() {
        f.checkBiometricSetup()
    }
}
