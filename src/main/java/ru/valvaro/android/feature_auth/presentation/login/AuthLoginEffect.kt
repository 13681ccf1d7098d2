/*
 * One-shot login events: an error with an optional message, plus three signals that carry no data.
 */
package ru.valvaro.android.feature_auth.presentation.login

import base.Effect

sealed class AuthLoginEffect : Effect {
    data class Error(val message: String?) : AuthLoginEffect()
    object ShowErrorEffect : AuthLoginEffect()
    object ProceedEffect : AuthLoginEffect()
    object DismissEffect : AuthLoginEffect()
}
