/*
 * Screen states for the notifications view model: InitialState before any load, IdleState, and
 * Notifications carrying the latest paged list.
 */
package ru.valvaro.android.yanao.presentation.notifications

import androidx.paging.PagingData
import app.ui.base.BaseState
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

sealed class NotificationsState : BaseState {
    object InitialState : NotificationsState()
    object IdleState : NotificationsState()

    data class Notifications(
        val notifications: PagingData<NotificationsListData>,
    ) : NotificationsState()
}
