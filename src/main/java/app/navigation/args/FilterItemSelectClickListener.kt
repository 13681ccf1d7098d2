/*
 * Reports a tap on a filter group row to the adapter's callback as a selection. It passes true
 * every time instead of reading any widget, and drops a tap that comes within 500 ms of the
 * previous handled one.
 */
package app.navigation.args

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class FilterItemSelectClickListener(
    val throttle: Ref.LongRef,
    val adapter: RecordFilterAdapter,
    val filter: FilterData,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Skips clicks that come within 500 ms of the last handled one
        if (SystemClock.uptimeMillis() > throttle.element + 500) {
            throttle.element = SystemClock.uptimeMillis()
            adapter.onFilterChecked(filter, true)
        }
    }
}
