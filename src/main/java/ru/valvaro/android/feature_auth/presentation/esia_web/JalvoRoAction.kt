/*
 * Single action carrying the code and state values taken from a received login URL.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

import app.ui.base.UiAction

sealed class JalvoRoAction : UiAction {
    data class OnLoginUrlReceived(
        val code: String,
        val state: String,
    ) : JalvoRoAction()
}
