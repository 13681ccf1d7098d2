/*
 * Debounces taps and sends the user back to the service-history list screen.
 */
package app.args.rating

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.presentation.rate_result.ServiceHistoryRateResultFragment
import ru.valvaro.android.yanao.R

class ServiceHistoryClickListener(
    private val lastClickGuard: Ref.LongRef,
    private val fragment: ServiceHistoryRateResultFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.uptimeMillis()
        // ignore repeated clicks within 500 ms
        if (now <= (lastClickGuard.element) + 500L) return
        // The guard holds the time of the last accepted tap, so a tap 500 ms or less after it is
        // ignored.
        lastClickGuard.element = SystemClock.uptimeMillis()
        // With inclusive false, the list destination stays on top; if it is not on the back stack,
        // popBackStack returns false and nothing is popped.
        fragment.findNavController().popBackStack(R.id.serviceHistoryListFragment, false)
    }
}
