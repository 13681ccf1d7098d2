/*
 * User intents for the PIN screen: enable biometry, or authenticate.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import base.UiAction

sealed class AuthLoginPinAction : UiAction {
    object EnableBiometry : AuthLoginPinAction()
    object Authenticate : AuthLoginPinAction()
}
