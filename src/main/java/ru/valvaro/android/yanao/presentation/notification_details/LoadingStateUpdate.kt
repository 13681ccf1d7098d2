/*
 * Reducer applied just before the save request starts; it replaces whatever state is current with
 * LoadingState while the call is pending.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object LoadingStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.LoadingState
    }
}
