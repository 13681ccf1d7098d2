/*
 * Debounces clicks on a filter row's checkbox and passes the row's data, with the checkbox's
 * checked state, to the adapter's onCheckedChange callback.
 */
package app.args.filter

import android.os.SystemClock
import android.view.View
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class FilterItemClickListener(
    private val lastClickGuard: Ref.LongRef,
    private val adapter: FilterListAdapter,
    private val data: FilterData,
    private val binding: FilterItemBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // ignore repeated clicks within 500 ms
        if (now <= lastClickGuard.element + 500L) return
        // For example, with the guard at 1000, a click at 1400 is dropped, and one at 1501 is
        // accepted and moves the guard to about 1501.
        lastClickGuard.element = SystemClock.uptimeMillis()
        // A CompoundButton toggles itself before click listeners run, so this passes the state
        // after the click.
        adapter.onCheckedChange(data, binding.checkBox.isChecked)
    }
}
