/*
 * Forwards a row click to the adapter's onItemClick with the row's TransactionsData. Clicks that
 * come within 500 ms of the time stored in the shared LongRef are dropped.
 */
package galsalia

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData

class DebouncedClickListener(
    val clickTimer: Ref.LongRef,
    val adapter: TransactionsAdapter,
    val data: TransactionsData
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignores clicks within 500 ms of the last accepted one
        if (SystemClock.uptimeMillis() <= clickTimer.element + 500) {
            return
        }
        // The time is updated only on accepted clicks, so a burst of taps is measured from its
        // first tap.
        clickTimer.element = SystemClock.uptimeMillis()

        adapter.onItemClick(data)
    }
}
