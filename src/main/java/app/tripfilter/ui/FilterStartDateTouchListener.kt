/*
 * Touch handler for the start-date field: when the finger lifts, it refreshes currentDate and
 * opens a picker on startCalendar capped at that moment. The chosen date goes to
 * FilterStartDateSelectedListener.
 */
package app.tripfilter.ui

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import ru.valvaro.android.feature_social_tpass.presentation.filter.TripHistoryFilterFragment
import java.util.Date

/** Касание по полю «Дата с»: показываем календарь, ограниченный сверху текущей датой. */
internal class FilterStartDateTouchListener(val fragment: TripHistoryFilterFragment) : (View, MotionEvent) -> Unit {
    override fun invoke(v: View, event: MotionEvent) {
        // Only ACTION_UP opens the picker, so one tap opens one dialog rather than one per down or
        // move event.
        if (event.action != MotionEvent.ACTION_UP) return

        // Refreshing currentDate before the call keeps the cap at the moment of the tap; the
        // end-date picker reads the same value.
        fragment.currentDate = Date()

        DialogUtils.showDatePicker(
            fragment.requireContext(),
            fragment.startCalendar,
            maxDate = fragment.currentDate.time,
            callback = FilterStartDateSelectedListener(
                fragment,
            ),
        )
    }
}
