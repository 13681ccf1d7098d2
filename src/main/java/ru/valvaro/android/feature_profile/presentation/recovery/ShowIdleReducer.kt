/*
 * Reducer that maps any state to IdleState; its input is never read.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

object ShowIdleReducer : (RecoveryState) -> RecoveryState {
    override fun invoke(p1: RecoveryState): RecoveryState = RecoveryState.IdleState
}
