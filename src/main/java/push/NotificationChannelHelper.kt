/*
 * Registers the app's main notification channel with high importance and launcher badges enabled.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.valvaro.android.yanao.R

object NotificationChannelHelper {
    fun createMainNotificationChannel(context: Context) {
        // Notification channels exist only from Android O (API 26), so on older versions this call
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = context.getString(R.string.notification_channel_name_main)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(CHANNEL_ID_MAIN, name, importance).apply {
                    setShowBadge(true)
                }
            // Creating a channel whose ID already exists keeps the user's settings, so repeating
            // this call is allowed.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Notifications posted to this ID land in this channel. A different ID creates a separate
     * channel and leaves the old one registered.
     */
    private const val CHANNEL_ID_MAIN = "ru.valvaro.android.yanao.notifications_main"
}
