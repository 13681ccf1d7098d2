/*
 * One-shot PIN screen events: close, or an error with a re-authorization flag.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import base.UiEffect

sealed class AuthLoginPinEffect : UiEffect {
    object CloseEffect : AuthLoginPinEffect()

    data class Error(
        val message: String?,
        val needReAuthorization: Boolean,
    ) : AuthLoginPinEffect()
}
