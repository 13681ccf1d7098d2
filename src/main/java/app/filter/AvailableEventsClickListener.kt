/*
 * Opens the available events list from the event record selection screen when a view is clicked.
 * Clicks within 500 ms of the last accepted one are dropped, and that timestamp lives in
 * clickGuard, so listeners given the same guard also hold each other back.
 */
package app.filter

import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import android.view.View
import o7.r_2
import ru.valvaro.android.feature_sign_up_event.presentation.EventRecordSelectFragment
import ru.valvaro.android.yanao.R

internal class AvailableEventsClickListener(
    private val clickGuard: r_2,
    private val fragment: EventRecordSelectFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Повторные нажатия в течение 500 мс игнорируются
        if (SystemClock.uptimeMillis() <= (clickGuard.element + 500)) {
            return
        }

        // Stamped only after the check passes, so ignored clicks don't extend the wait; e.g.
        // accepted at 1000, a click at 1500 is ignored and one at 1501 navigates.
        clickGuard.element = SystemClock.uptimeMillis()

        fragment.findNavController().navigate(
            R.id.action_eventRecordSelectFragment_to_availableEventsListFragment,
            null,
            null,
        )
    }
}
