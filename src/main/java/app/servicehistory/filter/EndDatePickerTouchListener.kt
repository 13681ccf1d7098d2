/*
 * Opens a date picker for the end date only when a touch on the field is released, so one tap
 * shows one dialog; it starts at dateTo, passes dateFrom's time as minDate, and hands the pick to
 * EndDateSelectedHandler.
 */
package app.servicehistory.filter

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Lambda
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class EndDatePickerTouchListener(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(2), Function2<View, MotionEvent, Unit> {

    override fun invoke(v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.filterViewModel.dateTo,
                minDate = fragment.filterViewModel.dateFrom?.timeInMillis,
                callback = EndDateSelectedHandler(fragment)
            )
        }
    }
}
