/*
 * Holds the notifications screen state and turns LoadAction into a paged stream from the
 * repository. The pager is cached in viewModelScope, so its PagingData survives configuration
 * changes. Each emission replaces the state with a Notifications wrapper and clears the loading
 * flag that the fragment checks before requesting a load.
 */
package ru.valvaro.android.yanao.presentation.notifications

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.ui.base.BaseAction
import app.ui.base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import servicehistory.di.MainRepository

class NotificationsViewModel constructor(
    private val repo: MainRepository,
) : BaseViewModel<NotificationsState, BaseAction, Nothing>() {

    private val handledItems = mutableSetOf<Any>()

    var loading = true
        private set

    override fun createInitialState(): NotificationsState = NotificationsState.InitialState

    override fun handleAction(action: BaseAction) {
        // Any action that is not a NotificationsAction throws ClassCastException here.
        when (action as NotificationsAction) {
            is NotificationsAction.LoadAction -> loadNotifications()
        }
    }

    private fun loadNotifications() {
        viewModelScope.launch {
            repo.getNotificationsPager()
                .cachedIn(viewModelScope)
                .collectLatest { notifications ->
                    loading = false
                    setState {
                        NotificationsState.Notifications(
                            notifications = notifications,
                        )
                    }
                }
        }
    }
}
