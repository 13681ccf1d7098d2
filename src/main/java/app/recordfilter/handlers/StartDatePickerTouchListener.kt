/*
 * Opens a date picker for the start of the filter range when the field is released, bounded above
 * by the end date, and stores the picked date in the view model and the field.
 */
package app.recordfilter.handlers

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import java.util.Calendar
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.RecordHistoryFilterFragment

class StartDatePickerTouchListener(
	private val fragment: RecordHistoryFilterFragment
) : (View, MotionEvent) -> Unit {
	override fun invoke(view: View, event: MotionEvent) {
		if (event.action == MotionEvent.ACTION_UP) {
			// the minimum date is left at its default
			DialogUtils.showDatePicker(
				fragment.requireContext(),
				fragment.viewModel.dateFrom,
				maxDate = fragment.viewModel.dateTo?.timeInMillis
			) { calendar: Calendar ->
				val viewModel = fragment.viewModel
				// Both the state and the field get the same formatted text of the pick.
				viewModel.dateFromState.value = DateFormatter.format(calendar)
				viewModel.dateFrom = calendar
				fragment.binding.etStartDate.setText( DateFormatter.format( calendar ) )
			}
		}
	}
}
