/*
 * Reducer that replaces any current state with IdleState, ignoring its input.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

object ResetIdleReducer : (RecoveryState) -> RecoveryState {
    override fun invoke(p1: RecoveryState): RecoveryState = RecoveryState.IdleState
}
