/*
 * Sends a filter checkbox click to the adapter's callback together with the box's current checked
 * state, and drops clicks that come less than 500 ms apart.
 */
package app.navigation.args

import android.os.SystemClock
import android.view.View
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class FilterCheckClickListener(
    val throttle: Ref.LongRef,
    val adapter: RecordFilterAdapter,
    val filter: FilterData,
    val binding: FilterItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Skips clicks that come within 500 ms of the last handled one
        if (SystemClock.uptimeMillis() > throttle.element + 500) {
            throttle.element = SystemClock.uptimeMillis()

            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the state the user just chose.
            adapter.onFilterChecked(filter, binding.checkBox.isChecked)
        }
    }
}
