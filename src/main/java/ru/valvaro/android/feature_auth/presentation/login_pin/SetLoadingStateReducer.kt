/*
 * Reducer that replaces whatever PIN state it receives with LoadingState.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

internal object SetLoadingStateReducer : (AuthLoginPinState) -> AuthLoginPinState {
    override fun invoke(state: AuthLoginPinState): AuthLoginPinState = AuthLoginPinState.LoadingState
}
