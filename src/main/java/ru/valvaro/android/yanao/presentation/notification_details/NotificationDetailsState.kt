package ru.valvaro.android.yanao.presentation.notification_details

import base.UiState

/**
 * IdleState is both the initial state and the state after any failed save.
 */
sealed class NotificationDetailsState : UiState {
    object LoadedState : NotificationDetailsState()
    object LoadingState : NotificationDetailsState()
    object IdleState : NotificationDetailsState()
}
