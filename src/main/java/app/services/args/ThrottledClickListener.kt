/*
 * Click handler for item rows of ServicesFilterAdapter: it drops clicks within 500 ms of the last
 * accepted one, checks the clicked item, reports its id, unchecks the earlier selection with a
 * false payload and clears the header's "all" check.
 */
package app.services.args

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Класс, реагирующий на выбор ячейки с организацией
 */

class ThrottledClickListener(
        private val adapter: ServicesFilterAdapter,
        private val holder: ServicesFilterAdapter.FilterViewHolder,
) : View.OnClickListener {

    // Ignores repeated clicks within 500 ms
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.uptimeMillis()
        // E.g. last accepted at 1000 ms: a click at 1500 is dropped, one at 1501 passes.
        if (now <= lastClickTime + 500L) return
        lastClickTime = SystemClock.uptimeMillis()

        val previous = adapter.selectedIndex
        val selectedIndex = holder.adapterPosition
        // A row being removed or not yet laid out has no position.
        if (selectedIndex == RecyclerView.NO_POSITION) return

        if (previous != selectedIndex) {
            // Minus one skips the header row.
            val item = adapter.items[selectedIndex - 1]
            item.isChecked = true
            adapter.onItemSelected(item.id)
            val lastSelected = adapter.selectedIndex
            adapter.selectedIndex = selectedIndex
            if (lastSelected != -1) {
                adapter.items[lastSelected - 1].isChecked = false
                adapter.notifyItemRangeChanged(lastSelected, 1, false)
            }
        }
        // Also runs when the already selected row is clicked again.
        if (adapter.allSelected) {
            adapter.allSelected = false
            adapter.notifyItemRangeChanged(0, 1, false)
        }
    }
}
