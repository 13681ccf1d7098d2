/*
 * Reducer applied when the save request comes back as Idle; it ignores the current state and
 * returns IdleState.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object IdleResultStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.IdleState
    }
}
