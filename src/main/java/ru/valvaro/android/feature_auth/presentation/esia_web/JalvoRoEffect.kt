/*
 * One-off effects for the login screen: nothing to do, an error with an optional message, or an
 * auth result with an optional integer role.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

import app.ui.base.UiEffect

sealed class JalvoRoEffect : UiEffect {
    object Empty : JalvoRoEffect()

    data class Error(
        val message: String?,
    ) : JalvoRoEffect()

    data class Auth(
        val role: Int?,
    ) : JalvoRoEffect()
}
