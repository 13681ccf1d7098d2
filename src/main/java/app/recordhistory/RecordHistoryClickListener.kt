/*
 * Debounced row click that passes its item to the adapter's onItemClick.
 */
package app.recordhistory

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory

class RecordHistoryClickListener(
    private val clickTimer: Ref.LongRef,
    private val adapter: RecordHistoryAdapter,
    private val history: RecordHistory
): View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the last accepted one are ignored
        val currentTime = SystemClock.uptimeMillis()
        // With the last accepted click at 1000 ms, a click at 1400 is dropped (1400 ≤ 1500) and
        // one at 1501 goes through.
        val delay = clickTimer.element + 500
        if (currentTime <= delay) return

        clickTimer.element = SystemClock.uptimeMillis()
        adapter.onItemClick(history)
    }
}
