/*
 * States of the PIN screen. AuthEvent carries a flag that AuthStateReducer copies from the view
 * model.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import base.UiState

sealed class AuthLoginPinState : UiState {
    object LoadingState : AuthLoginPinState()
    data class AuthEvent(val isFingerPrintClicked: Boolean) : AuthLoginPinState()
    object InitialState : AuthLoginPinState()
}
