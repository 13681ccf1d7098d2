/*
 * Touch handler for the start-date field, mirroring the end-date handler. It opens a date picker
 * on release and writes the chosen date to the view model's text state, its Calendar field and the
 * field's visible text.
 */
package welsavex

class StartDateTouchListener(
    private val fragment: ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter.AvailableEventsFilterFragment
) : (android.view.View, android.view.MotionEvent) -> Unit {

    override fun invoke(v: android.view.View, event: android.view.MotionEvent) {
        // Reacting only to ACTION_UP opens a single picker per tap rather than one for each event
        // in the gesture.
        if (event.action == android.view.MotionEvent.ACTION_UP) {
            app.core_ui.listeners.DialogUtils.showDatePicker(
                context = fragment.requireContext(),
                calendar = fragment.viewModel.dateFrom,
                maxDate = fragment.viewModel.dateTo?.timeInMillis,
                callback = { dateTime ->
                    with(fragment) {
                        viewModel.dateFromState.value = app.fragmentutil.DateFormatter.format(dateTime)
                        viewModel.dateFrom = dateTime
                        binding!!.etStartDate.setText(app.fragmentutil.DateFormatter.format(dateTime))
                    }
                }
            )
        }
    }
}
