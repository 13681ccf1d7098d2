/*
 * Reducer that discards the current PIN state and returns LoadingState.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

internal object SetAuthStateReducer : (AuthLoginPinState) -> AuthLoginPinState {
    override fun invoke(state: AuthLoginPinState): AuthLoginPinState = AuthLoginPinState.LoadingState
}
