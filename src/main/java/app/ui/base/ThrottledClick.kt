package app.ui.base

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click, ignoring clicks within 500 ms of the last one taken.
 */
fun View.setOnThrottledClickListener(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        if (SystemClock.uptimeMillis() > lastClickTime + 500) {
            lastClickTime = SystemClock.uptimeMillis()
            action()
        }
    }
}
