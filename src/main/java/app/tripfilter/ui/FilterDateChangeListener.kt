package app.tripfilter.ui

import android.text.Editable
import logging.AppLogger
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment

/**
 * Слушатель изменения поля даты.
 */
internal class FilterDateChangeListener(val fragment: TripHistoryFilterFragment) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        fragment.updateFindButtonState()
        // Корректируем «Дату по», если она раньше «Даты с» или диапазон слишком длинный.
        val b = fragment.binding!!
        // Nothing to correct until the end date has a value.
        if (b.etEndDate.isTextEmpty()) return
        // An end before the start is moved to equal the start.
        if (fragment.startCalendar.time.after(fragment.endCalendar.time)) {
            fragment.endCalendar.timeInMillis = fragment.startCalendar.timeInMillis
            fragment.setEndDate(fragment.endCalendar)
        } else if (fragment.isRangeTooLong()) {
            val diff = fragment.endCalendar.timeInMillis - fragment.startCalendar.timeInMillis
            // Example: with start at t and end at t + MAX_RANGE_MILLIS + 1, end becomes t +
            // MAX_RANGE_MILLIS.
            if (diff > TripHistoryFilterFragment.MAX_RANGE_MILLIS) {
                AppLogger.tag("datePicker")
                AppLogger.log("rollBackCalendar")
                fragment.endCalendar.timeInMillis =
                    fragment.startCalendar.timeInMillis + TripHistoryFilterFragment.MAX_RANGE_MILLIS
                fragment.setEndDate(fragment.endCalendar)
            }
        }
    }
}
