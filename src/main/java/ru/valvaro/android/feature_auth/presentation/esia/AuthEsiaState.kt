/*
 * Screen states: idle, loading while the link request runs, or success after a link arrives.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import app.ui.base.State

sealed class AuthEsiaState : State {
    object SuccessState : AuthEsiaState()
    object IdleState : AuthEsiaState()
    object LoadingState : AuthEsiaState()
}
