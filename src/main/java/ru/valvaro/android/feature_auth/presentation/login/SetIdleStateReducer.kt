/*
 * Reducer that discards the current state and returns ContentState, the initial login state.
 */
package ru.valvaro.android.feature_auth.presentation.login

internal object SetIdleStateReducer : (AuthLoginState) -> AuthLoginState {
    override fun invoke(state: AuthLoginState): AuthLoginState = AuthLoginState.ContentState
}
