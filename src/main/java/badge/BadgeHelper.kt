package badge

import android.content.Context

/**
 * The unread count on the launcher icon: kept for the launcher stand-in to show (no served
 * package draws a launcher badge here).
 */
object BadgeHelper {
    var count = 0
        private set

    fun applyCount(context: Context, count: Int) {
        this.count = count.coerceAtLeast(0)
    }
}
