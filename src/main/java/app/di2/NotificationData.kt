/*
 * Holds notification entries plus a count that is stored separately from the list size.
 */
package app.di2

import ru.valvaro.android.yanao.domain.entity.NotificationsListData

data class NotificationData(
    val notifications: List<NotificationsListData>,
    val notifCount: Int)
