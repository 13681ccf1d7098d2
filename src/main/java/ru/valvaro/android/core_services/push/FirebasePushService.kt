/*
 * Handles Firebase Cloud Messaging deliveries by updating the launcher badge and posting a
 * notification that opens MainActivity with the message data as extras. The badge is set from the
 * raw intent in handleIntent and again from readBadgeCount in onMessageReceived, and both turn a
 * non-numeric value into 0. Notification ids come from one process-wide counter, so each posted
 * notification keeps its own tap intent.
 */
package ru.valvaro.android.core_services.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import app.settings.PrefsStorage
import badge.BadgeUpdater
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import push.NotificationChannelHelper
import ru.valvaro.android.yanao.MainActivity
import ru.valvaro.android.yanao.R
import java.util.concurrent.atomic.AtomicInteger

class FirebasePushService: FirebaseMessagingService() {

	/**
	 * Runs the base dispatch first, then reads the raw "badge" extra. A missing extra leaves the
	 * badge untouched, while a present but non-numeric value resets it to 0.
	 */
	override fun handleIntent(intent: Intent) {
		super.handleIntent(intent)
		AppLogger.tag(TAG)
		AppLogger.info("hasExtra badge=${intent.hasExtra("badge")}")
		if(intent.hasExtra("badge")) {
			val count = intent.getStringExtra("badge")?.toIntOrNull() ?: 0
			AppLogger.tag(TAG)
			AppLogger.info("badge=$count")
			BadgeUpdater.update(this, count)
		}
	}

	override fun onMessageReceived(message: RemoteMessage) {
		AppLogger.tag(TAG)
		AppLogger.info("message.data=${message.data}")
		BadgeUpdater.update(this, readBadgeCount(message))

		// Data-payload fields take precedence over the notification block. With neither present
		// the value is empty and is not set on the builder below.
		val title: String = message.data["title"] ?: (message.notification?.title ?: "")
		val text: String = message.data["text"] ?: (message.notification?.body ?: "")
		// Ids start at 1. The same id is used as the notification id and as the PendingIntent
		// request code, so FLAG_UPDATE_CURRENT never overwrites the extras of an earlier
		// notification.
		val messageId = notificationCounter.incrementAndGet()
		val data = message.data
		val count = readBadgeCount(message)

		val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

		val builder = NotificationCompat.Builder(this, "ru.valvaro.android.yanao.notifications_main")
		builder.setAutoCancel(true)
		val intent = Intent(this, MainActivity::class.java)
		if (data != null) {
			val bundle = Bundle()
			// Every data entry becomes a string extra, so MainActivity receives the whole payload,
			// including "badge".
			for ((key, value) in data) {
				bundle.putString(key, value)
			}
			intent.putExtras(bundle)
		}
		// The route flag is added only when a non-empty device token is stored.
		if (PrefsStorage.deviceToken.isNotEmpty()) {
			intent.putExtra("notification_route_auth", true)
		}
		// NEW_TASK together with CLEAR_TASK drops any existing task, so a tap starts MainActivity
		// fresh.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		val activity = PendingIntent.getActivity(this, messageId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
		builder.setContentIntent(activity)
		builder.setSmallIcon(R.drawable.ic_launcher_foreground)
		builder.setPriority(NotificationCompat.PRIORITY_HIGH)

		if (title.isNotEmpty()) {
			builder.setContentTitle(title)
		}
		if (text.isNotEmpty()) {
			builder.setContentText(text)
		}

		val notification = builder.build()

		// Called before notify so the main channel is in place when the notification is posted.
		NotificationChannelHelper.createMainNotificationChannel(this)
		val queue = BadgeUpdater.badgeQueue
		// Xiaomi launchers read the badge count from the notification itself
		if(Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
			try {
				// The field and the method are looked up by reflection and exist only on some
				// builds. Any failure is caught and logged only when the ShortcutBadger tag allows
				// debug output, and the notification is still posted.
				val extraNotification = notification.javaClass.getDeclaredField("extraNotification").get(notification)
				extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.java).invoke(extraNotification, count)
			} catch (e: Exception) {
				if (Log.isLoggable("ShortcutBadger", Log.DEBUG)) {
					Log.d("ShortcutBadger", "Unable to execute badge", e)
				}
			}
		}
		notificationManager.notify(messageId, notification)
	}

	/**
	 * The token is only logged here. Nothing stores it or sends it anywhere.
	 */
	override fun onNewToken(token: String) {
		AppLogger.tag(TAG)
		AppLogger.info("onNewToken: $token")
	}

	companion object {
		private const val TAG = "FirebasePushService"

		/**
		 * Each notification gets a new id from this counter, so later messages do not replace earlier
		 * ones; it is shared by every service instance in the process.
		 */
		private val notificationCounter = AtomicInteger(0)

		/**
		 * Returns 0 when the key is absent or empty. "7" gives 7, while "7a" throws inside toInt
		 * and falls back to 0.
		 */
		fun readBadgeCount(message: RemoteMessage): Int {
			return if(message.data.containsKey("badge") && message.data["badge"]?.isNotEmpty() == true) {
				try {
					message.data["badge"]?.toInt() ?: 0
				} catch (e: Exception) {
					e.printStackTrace()
					0
				}
			} else {
				0
			}
		}
	}
}
