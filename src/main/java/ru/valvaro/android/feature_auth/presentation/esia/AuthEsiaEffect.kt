/*
 * One-off effects sent by getEsiaLink: an error with an optional message, navigation carrying the
 * fetched link, or dismissal.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import app.ui.base.Effect

sealed class AuthEsiaEffect : Effect {
    data class Error(val message: String?) : AuthEsiaEffect()
    data class NavigateToJalvoRoView(val link: String) : AuthEsiaEffect()
    object DismissEffect : AuthEsiaEffect()
}
