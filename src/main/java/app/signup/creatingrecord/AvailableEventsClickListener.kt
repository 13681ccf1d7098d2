/*
 * Pops back to the available-events list when clicked, dropping repeat clicks. The last accepted
 * click time lives in a caller-supplied LongRef, so whoever owns it decides which listeners share
 * the debounce window.
 */
package app.signup.creatingrecord

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.CreatingRecordResultFragment
import ru.valvaro.android.yanao.R

class AvailableEventsClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: CreatingRecordResultFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val uptimeMillis = SystemClock.uptimeMillis()
        // Ignore clicks that come within 500 ms of the previous one
        if (uptimeMillis <= lastClickTime.element + 500) {
            return
        }
        lastClickTime.element = SystemClock.uptimeMillis()
        // Passing false keeps the list screen itself on the back stack and removes only the
        // screens above it.
        fragment.findNavController().popBackStack(R.id.availableEventsListFragment, false)
    }
}
