/*
 * Serves as the click callback for notification rows: it puts the clicked notification into a
 * bundle under ARGS_NOTIFICATION and navigates from the notifications fragment to the details
 * destination.
 */
package app.notifications

import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.domain.entity.NotificationsListData
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment

class NotificationClickAction(
    private val fragment: NotificationsFragment,
) : (NotificationsListData) -> Unit {
    override fun invoke(notification: NotificationsListData) {
        // bundleOf throws IllegalArgumentException if the value cannot be stored in a Bundle.
        val args = bundleOf("ARGS_NOTIFICATION" to notification)
        fragment.findNavController().navigate(
            R.id.action_notifications_to_notificationDetails,
            args,
        )
    }
}
