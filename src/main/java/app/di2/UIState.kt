/*
 * Bundles optional news items and notifications with a separate notification count.
 */
package app.di2

import app.news2.ListItem
import ru.valvaro.android.yanao.domain.entity.NotificationsListData

data class UIState(
    val news: List<ListItem>?,
    val notifications: List<NotificationsListData>?,
    val notifCount: Int
)
