/*
 * Handles a fragment result that carries a notification id. It finds the matching item in the
 * adapter's current snapshot, marks it read and rebinds only that row, then logs the id.
 */
package app.notifications

import android.os.Bundle
import logging.AppLogger
import ru.valvaro.android.yanao.presentation.notifications.NotificationsFragment

class NotificationReadResultListener(
    private val fragment: NotificationsFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        // getInt returns 0 when the key is absent, so a result without an id looks up id 0.
        val notifId = result.getInt("ARGS_NOTIF_ID")
        val adapter = fragment.notificationsAdapter
        if (adapter != null) {
            val items = adapter.snapshot().toMutableList()
            val readNotif = items.find { it?.id == notifId }
            // Compared to false, so an item whose read flag is null is left as it is.
            if (readNotif != null && readNotif.read == false) {
                readNotif.read = true
                // Snapshot indices match adapter positions because unloaded placeholders appear in
                // it as nulls.
                val index = items.indexOf(readNotif)
                adapter.notifyItemRangeChanged(index, 1, null)
            }
        }
        AppLogger.tag("notif")
        AppLogger.log("setFragmentResultListener: $notifId")
    }
}
