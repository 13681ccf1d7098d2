/*
 * Forwards a tap on a places row to the adapter's onItemClick callback, dropping repeats by
 * comparing the uptime clock with the last accepted tap kept in the caller's LongRef.
 */
package args.transactions

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData

class PlaceClickListener(private val clickTime: Ref.LongRef, private val adapter: TransactionsPlacesAdapter, private val item: TransactionsPlacesData) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= clickTime.element + 500) {
            return
        }
        // Stored only after the check passes, so a rejected tap does not extend the window.
        clickTime.element = SystemClock.uptimeMillis()
        adapter.onItemClick.invoke(item)
    }
}
