/*
 * Click listener for one partner row that passes the partner to the adapter's onItemClick
 * callback. It drops repeat taps using a per-instance timestamp.
 */
package discount.partner

import android.os.SystemClock
import android.view.View
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail

class PartnerClickListener(private val adapter: PartnerAdapter, private val partner: PartnerDetail) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View?) {
        // Ignores clicks that come within 500 ms of the previous accepted one
        if (SystemClock.uptimeMillis() <= lastClickTime + 500) {
            return
        }
        // The accepted click's time is recorded before the callback runs, so taps arriving during
        // it are filtered too.
        lastClickTime = SystemClock.uptimeMillis()
        adapter.onItemClick(partner)
    }
}
