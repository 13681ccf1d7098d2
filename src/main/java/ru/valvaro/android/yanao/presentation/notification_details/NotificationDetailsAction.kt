/*
 * The only action this screen sends: mark one notification as read, by an id that may be null.
 */
package ru.valvaro.android.yanao.presentation.notification_details

import base.UiAction

sealed class NotificationDetailsAction : UiAction {
    data class OnReadNotification(val notificationId: Int?) : NotificationDetailsAction()
}
