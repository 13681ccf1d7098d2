/*
 * Sends a service checkbox click to the adapter's callback with the box's current checked state,
 * and drops clicks that come less than 500 ms apart.
 */
package app.servicefilter

import android.os.SystemClock
import android.view.View
import app.binding.secondary.FilterItemBinding
import kotlin.jvm.internal.Ref
import model.ServiceFilterItem

class ServiceFilterClickListener(
    val throttle: Ref.LongRef,
    val adapter: ServiceFilterAdapter,
    val service: ServiceFilterItem,
    val binding: FilterItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Skips clicks that come within 500 ms of the last handled one
        if (SystemClock.uptimeMillis() > throttle.element + 500) {
            throttle.element = SystemClock.uptimeMillis()
            // The CheckBox has already toggled when its click listener runs, so this passes the
            // newly chosen state.
            adapter.onItemChecked(service, binding.checkBox.isChecked)
        }
    }
}
