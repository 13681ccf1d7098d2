/*
 * Click listener for one sub-service row that forwards the item to the adapter's onServiceClick
 * callback. It ignores quick repeat taps using its own timestamp.
 */
package signup.event

import android.os.SystemClock
import android.view.View
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService

class SubServiceClickListener(val adapter: SubServiceAdapter, val service: SubService) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        // Ignores clicks that come within 500 ms of the previous accepted one
        if (SystemClock.uptimeMillis() <= lastClickTime + 500) {
            return
        }
        // The time is stored before the callback runs, so re-entrant taps during it are also
        // ignored.
        lastClickTime = SystemClock.uptimeMillis()
        adapter.onServiceClick(service)
    }
}
