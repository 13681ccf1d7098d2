/*
 * Reducer applied when saving the read mark succeeds; it replaces any current state with
 * LoadedState, the only success state.
 */
package ru.valvaro.android.yanao.presentation.notification_details

object LoadedStateUpdate : (NotificationDetailsState) -> NotificationDetailsState {
    override fun invoke(current: NotificationDetailsState): NotificationDetailsState {
        return NotificationDetailsState.LoadedState
    }
}
