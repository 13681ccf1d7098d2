package app.signup.eventsfilter

import android.os.SystemClock
import android.view.View
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

/**
 * Click listener of a row's checkbox; ignores clicks within 500 ms of the previous one
 * and reports the item with its new checked state to the adapter's callback.
 */
internal class FilterItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: FilterListAdapter,
    private val item: FilterData,
    private val binding: FilterItemBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // A click at or before 500 ms after the last accepted one is dropped. With the last one at
        // 1000, a click at 1500 is ignored and one at 1501 is accepted.
        if (now <= lastClickTime.element.plus(500)) return
        lastClickTime.element = SystemClock.uptimeMillis()
        // A CompoundButton toggles before it calls its click listener, so isChecked already holds
        // the new state.
        adapter.onItemChecked(item, binding.checkBox.isChecked)
    }
}
