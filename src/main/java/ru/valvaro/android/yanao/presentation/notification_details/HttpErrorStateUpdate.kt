/*
 * Reducer applied when the save request returns an HTTP error; it drops the current state and
 * returns IdleState.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object HttpErrorStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.IdleState
    }
}
