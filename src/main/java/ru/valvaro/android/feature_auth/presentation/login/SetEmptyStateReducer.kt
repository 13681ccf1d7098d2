/*
 * Reducer that ignores the incoming state and always returns ErrorState.
 */
package ru.valvaro.android.feature_auth.presentation.login

internal object SetEmptyStateReducer : (AuthLoginState) -> AuthLoginState {
    override fun invoke(state: AuthLoginState): AuthLoginState = AuthLoginState.ErrorState
}
