/*
 * Runs the login screen. It starts in ContentState, and on the enter-button action it applies
 * reducers through updateState. When the login or password is empty it shows field errors.
 * Otherwise it launches the login call in viewModelScope.
 */
package ru.valvaro.android.feature_auth.presentation.login

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import feature_auth.login.ui.login
import app.auth.session.AuthSession

class LoginViewModel(
    val repo: AuthRepository,
    val sessionHolder: AuthSession
) : BaseViewModel<AuthLoginState, AuthLoginAction, AuthLoginEffect>() {
    var passwordVisible: Boolean = false

    override fun createInitialState(): AuthLoginState {
        return AuthLoginState.ContentState
    }

    override fun handleAction(action: AuthLoginAction) {
        when (action) {
            is AuthLoginAction.OnEnterBtnClick -> {
                // Loading is set before validation, so an empty field replaces it at once with
                // EmptyDataState.
                updateState(SetLoadedStateReducer)
                val login = action.login
                val password = action.pass
                val isLoginError = login.isEmpty()
                val isPassError = password.isEmpty()

                if (isLoginError || isPassError) {
                    updateState(ShowFieldErrorsReducer(login, password))
                } else {
                    viewModelScope.launch { login(login, password) }
                }
            }
        }
    }
}
