/*
 * Lists the four screen states of the recovery request; IdleState is the view model's initial
 * state.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

import base.BaseState

sealed class RecoveryState : BaseState {

    object IdleState : RecoveryState()

    object SendingState: RecoveryState()

    object SentState: RecoveryState()

    object ErrorState: RecoveryState()
}
