package app.tripfilter.ui

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment

/**
 * Касание по полю «Дата по»: календарь начинается с «Даты с»; верхняя граница —
 * «Дата с» + [TripHistoryFilterFragment.MAX_RANGE_MILLIS], если [TripHistoryFilterFragment.isRangeTooLong],
 * иначе текущая дата.
 */
internal class FilterEndDateTouchListener(val fragment: TripHistoryFilterFragment) : (View, MotionEvent) -> Unit {
    override fun invoke(v: View, event: MotionEvent) {
        if (event.action != MotionEvent.ACTION_UP) return
        // The lower bound is always the start date, so an end before the start cannot be picked.
        DialogUtils.showDatePicker(
            fragment.requireContext(),
            fragment.endCalendar,
            fragment.startCalendar.timeInMillis,
            if (fragment.isRangeTooLong()) {
                fragment.startCalendar.timeInMillis + TripHistoryFilterFragment.MAX_RANGE_MILLIS
            } else {
                // When the range fits, the upper bound is today, as for the start date.
                fragment.currentDate.time
            },
            FilterEndDateSelectedListener(fragment),
        )
    }
}
