/*
 * Reducer that replaces any incoming PIN screen state with LoadingState.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

internal object SetInitialStateReducer : (AuthLoginPinState) -> AuthLoginPinState {
    override fun invoke(state: AuthLoginPinState): AuthLoginPinState = AuthLoginPinState.LoadingState
}
