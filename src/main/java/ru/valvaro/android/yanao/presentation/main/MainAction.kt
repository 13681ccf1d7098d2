/*
 * Actions the main screen sends to mainViewModel. For example, NotificationReadHandler sends
 * OnReadNotification carrying an id taken from a result bundle.
 */
package ru.valvaro.android.yanao.presentation.main

import app.ui.base.UiAction

sealed class MainAction : UiAction {
    object OnOpenNotifications : MainAction()
    object OnOpenNews : MainAction()
    data class OnLoadNotifications(val isRegisteredState: Boolean) : MainAction()
    data class OnReadNotification(val id: Int) : MainAction()
    object OnRetry : MainAction()
}
