/*
 * Opens the executor filter list, titled from resources, after a 500 ms tap debounce.
 */
package app.servicehistory.filter

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment
import ru.valvaro.android.feature_service_history.utils.TypeFilter
import ru.valvaro.android.yanao.R

class ExecutorFilterClickListener(
    val clickGuard: Ref.LongRef,
    val fragment: ServiceHistoryFilterFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore clicks within 500 ms of the previous accepted click
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        // Saving the accepted time restarts the window: last accept at 1000 ms, a tap at 1400 is
        // dropped (1400 <= 1500) and one at 1501 goes through.
        clickGuard.element = SystemClock.uptimeMillis()
        fragment.navigateToFilterList(fragment.getString(R.string.service_executor), TypeFilter.EXECUTOR)
    }
}
