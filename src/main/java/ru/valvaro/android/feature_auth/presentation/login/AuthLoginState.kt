/*
 * Login screen states. EmptyDataState flags which of the login and password fields is empty, and
 * the other states carry no data.
 */
package ru.valvaro.android.feature_auth.presentation.login

import base.State

sealed class AuthLoginState : State {
    data class EmptyDataState(
        val isLoginEmpty: Boolean,
        val isPassEmpty: Boolean
    ) : AuthLoginState()

    object IdleState : AuthLoginState()
    object ContentState : AuthLoginState()
    object LoadingState : AuthLoginState()
    object ErrorState : AuthLoginState()
}
