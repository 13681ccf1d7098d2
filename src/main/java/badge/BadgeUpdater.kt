package badge

import android.content.Context
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The launcher badge from push messages: every count received goes through badgeQueue to
 * BadgeHelper.
 */
object BadgeUpdater {
    val badgeQueue = ConcurrentLinkedQueue<Int>()

    fun update(context: Context, count: Int) {
        badgeQueue.offer(count)
        BadgeHelper.applyCount(context, count)
    }
}
