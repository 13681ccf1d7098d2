/*
 * Actions the notifications screen sends to its view model; LoadAction starts the paged load.
 */
package ru.valvaro.android.yanao.presentation.notifications

import app.ui.base.BaseAction

sealed class NotificationsAction : BaseAction {
    object LoadAction : NotificationsAction()
}
