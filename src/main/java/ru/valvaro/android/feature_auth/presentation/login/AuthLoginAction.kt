/*
 * Action sent by the login screen, carrying the login and password as they were entered.
 */
package ru.valvaro.android.feature_auth.presentation.login

import base.Action

sealed class AuthLoginAction : Action {
    data class OnEnterBtnClick(val login: String, val pass: String) : AuthLoginAction()
}
