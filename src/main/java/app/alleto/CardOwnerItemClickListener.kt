/*
 * Selects this listener's row when it is clicked, ignoring repeats within 500 ms. It then rebinds
 * the previously and newly selected rows and calls the adapter's onSelectionChanged, as
 * CardOwnerAdapter's radio button listener does.
 */
package app.alleto

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class CardOwnerItemClickListener(
    val clickGuard: Ref.LongRef,
    val adapter: CardOwnerAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = SystemClock.uptimeMillis()

        val previous = adapter.selectedPosition
        adapter.selectedPosition = position

        adapter.notifyItemRangeChanged(previous, 1)
        adapter.notifyItemRangeChanged(adapter.selectedPosition, 1)
        adapter.onSelectionChanged()
    }
}
