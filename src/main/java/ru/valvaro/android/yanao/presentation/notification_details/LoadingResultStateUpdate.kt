/*
 * Reducer applied when the finished save call reports Loading; it returns IdleState rather than
 * LoadingState and ignores the input.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object LoadingResultStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.IdleState
    }
}
