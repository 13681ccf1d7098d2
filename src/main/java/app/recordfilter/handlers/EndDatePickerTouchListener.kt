/*
 * Opens a date picker for the end of the filter range when the field is released, bounded below by
 * the start date, and stores the picked date in the view model and the field.
 */
package app.recordfilter.handlers

import android.view.MotionEvent
import android.view.View
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.DateFormatter
import java.util.Calendar
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.RecordHistoryFilterFragment

class EndDatePickerTouchListener(
	private val fragment: RecordHistoryFilterFragment
) : (View, MotionEvent) -> Unit {
	override fun invoke(view: View, event: MotionEvent) {
		// Only a release opens the picker, so one tap opens it once.
		if (event.action == MotionEvent.ACTION_UP) {
			// the maximum date is left at its default
			DialogUtils.showDatePicker(
				fragment.requireContext(),
				fragment.viewModel.dateTo,
				minDate = fragment.viewModel.dateFrom?.timeInMillis
			) { calendar: Calendar ->
				val viewModel = fragment.viewModel
				viewModel.dateToState.value = DateFormatter.format(calendar)
				viewModel.dateTo = calendar
				fragment.binding.etEndDate.setText( DateFormatter.format( calendar ) )
			}
		}
	}
}
