package badge

import android.content.Context
import android.content.Intent

/**
 * Sets the unread count on the launcher icon: the launcher-wide badge broadcast with the app's
 * package and launcher activity; 0 removes the badge.
 */
fun setBadgeCount(context: Context, count: Int) {
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
    context.sendBroadcast(
        Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", count)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher?.className)
    )
}
