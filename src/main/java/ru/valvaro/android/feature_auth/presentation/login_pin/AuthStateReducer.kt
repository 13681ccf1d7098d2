/*
 * Reducer that ignores the incoming state and emits AuthEvent. It reads the view model's dismissed
 * value when it is invoked, not when it is constructed.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

internal class AuthStateReducer(private val viewModel: AuthLoginPinViewModel) : (AuthLoginPinState) -> AuthLoginPinState {
    override fun invoke(state: AuthLoginPinState): AuthLoginPinState = AuthLoginPinState.AuthEvent(
        isFingerPrintClicked = viewModel.dismissed
    )
}
