/*
 * Throttled back-button handler: it ignores clicks within 500 ms of the last accepted one, and
 * otherwise saves the filter inputs and pops the back stack.
 */
package app.tripfilter.ui

import android.os.SystemClock
import android.view.View
import o7.ClickThrottle
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment

/** Кнопка «назад»: сохраняет введённые значения и закрывает экран. */
internal class FilterBackClickListener(
    private val clickGuard: ClickThrottle,
    private val fragment: TripHistoryFilterFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Example: with the last accepted click at 10000 ms, clicks at 10400 and 10500 are dropped
        // and one at 10501 goes through.
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = SystemClock.uptimeMillis()
        TripHistoryFilterFragment.saveFilterInputs(fragment)
        findNavController(fragment).popBackStack()
    }
}
