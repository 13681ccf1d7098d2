/*
 * Reducer that discards the current state and returns LoadingState, before input is validated.
 */
package ru.valvaro.android.feature_auth.presentation.login

internal object SetLoadedStateReducer : (AuthLoginState) -> AuthLoginState {
    override fun invoke(state: AuthLoginState): AuthLoginState = AuthLoginState.LoadingState
}
