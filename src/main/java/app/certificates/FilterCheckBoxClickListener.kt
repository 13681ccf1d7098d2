/*
 * Click listener for one filter row's checkbox. It forwards the row's FilterData2 and its checked
 * state to the adapter's onCheckedChange, throttled to one accepted tap per 500 ms.
 */
package app.certificates

import android.os.SystemClock
import android.view.View
import android.widget.CheckBox
import app.ui.binding.SwitchableBinding
import filter.FilterData2
import kotlin.jvm.internal.Ref

class FilterCheckBoxClickListener(
    private val throttle: Ref.LongRef,
    private val adapter: FilterListAdapter,
    private val item: FilterData2,
    private val binding: SwitchableBinding
) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Ignore repeated taps within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        // CompoundButton toggles itself before click listeners run, so isChecked is already the
        // new state. The row's CheckBox is stored in the binding's divider field, which is why it
        // is cast.
        adapter.onCheckedChange.invoke(item, (binding.divider as CheckBox).isChecked)

    }
}
