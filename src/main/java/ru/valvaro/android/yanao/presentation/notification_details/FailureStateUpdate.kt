/*
 * Reducer applied after a failed save call or a missing id; it ignores the current state and
 * returns IdleState.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object FailureStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.IdleState
    }
}
