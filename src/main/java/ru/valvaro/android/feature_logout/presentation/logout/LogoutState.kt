/*
 * Three logout states, idle, loading and done, each a singleton with no data.
 */
package ru.valvaro.android.feature_logout.presentation.logout

import base.BaseState

sealed class LogoutState : BaseState {
    object IdleState : LogoutState()
    object LoadingState : LogoutState()
    object DoneState : LogoutState()
}
