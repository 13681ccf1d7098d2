/*
 * States the main screen can show: loading, empty, error, or MainData. MainData holds news list
 * items, a notification list that may be null, and a separate notification count.
 */
package ru.valvaro.android.yanao.presentation.main

import app.news2.ListItem
import app.ui.base.UiState
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

sealed class MainState : UiState {
    object Loading : MainState()
    object Empty : MainState()
    object Error : MainState()

    data class MainData(
        val news: List<ListItem>,
        val notifications: List<NotificationsListData>?,
        val notifCount: Int,
    ) : MainState()
}
