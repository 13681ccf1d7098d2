/*
 * Opens a date picker for the start date only when a touch on the field is released, so one tap
 * shows one dialog; it starts at dateFrom, passes dateTo's time as maxDate, and hands the pick to
 * StartDateSelectedHandler.
 */
package app.servicehistory.filter

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Lambda
import ru.valvaro.android.feature_service_history.presentation.filter.ServiceHistoryFilterFragment

class StartDatePickerTouchListener(
    val fragment: ServiceHistoryFilterFragment
) : Lambda<Unit>(2), Function2<View, MotionEvent, Unit> {

    override fun invoke(v: View, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.filterViewModel.dateFrom,
                maxDate = fragment.filterViewModel.dateTo?.timeInMillis,
                callback = StartDateSelectedHandler(fragment)
            )
        }
    }
}
