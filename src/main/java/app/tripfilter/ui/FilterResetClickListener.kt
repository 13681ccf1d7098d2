/*
 * Throttled reset handler: it applies a 500 ms guard on the ClickThrottle timestamp, clears both
 * date fields and the view model's from and to dates, saves the now-empty inputs, and closes the
 * screen.
 */
package app.tripfilter.ui

import android.os.SystemClock
import android.view.View
import o7.ClickThrottle
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import ru.valvaro.android.feature_social_tpass.databinding.FragmentTripHistoryFilterBinding
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment

/** Кнопка «сброс фильтров»: очищает поля и значения в памяти, закрывает экран. */
internal class FilterResetClickListener(
    private val clickGuard: ClickThrottle,
    private val filterBinding: FragmentTripHistoryFilterBinding,
    private val fragment: TripHistoryFilterFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = SystemClock.uptimeMillis()
        filterBinding.etStartDate.setText("")
        filterBinding.etEndDate.setText("")
        // Clearing the text alone would leave the stored dates in place; nulling fromDate and
        // toDate also resets the view model.
        fragment.viewModel.fromDate = null
        fragment.viewModel.toDate = null
        // Saving after clearing stores the empty state rather than the previous filter.
        TripHistoryFilterFragment.saveFilterInputs(fragment)
        findNavController(fragment).popBackStack()
    }
}
