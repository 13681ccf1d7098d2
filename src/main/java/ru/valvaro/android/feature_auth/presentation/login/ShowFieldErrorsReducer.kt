/*
 * Reducer made from the submitted login and password. It replaces any state with EmptyDataState
 * and flags each field that is empty.
 */
package ru.valvaro.android.feature_auth.presentation.login

internal class ShowFieldErrorsReducer(private val login: String, private val password: String) :
    (AuthLoginState) -> AuthLoginState {
    override fun invoke(state: AuthLoginState): AuthLoginState {
        return AuthLoginState.EmptyDataState(
            isLoginEmpty = login.isEmpty(),
            isPassEmpty = password.isEmpty()
        )
    }
}
