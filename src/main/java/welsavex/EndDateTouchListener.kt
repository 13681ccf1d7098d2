/*
 * Touch handler for the end-date field that opens a date picker and stores the chosen date in
 * three places: the view model's text state, its Calendar field and the field's visible text.
 */
package welsavex

class EndDateTouchListener(
    private val fragment: ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter.AvailableEventsFilterFragment
) : (android.view.View, android.view.MotionEvent) -> Unit {

    override fun invoke(v: android.view.View, event: android.view.MotionEvent) {
        // Only ACTION_UP opens the picker, so one tap opens a single dialog and the down and move
        // events of the same gesture are ignored.
        if (event.action == android.view.MotionEvent.ACTION_UP) {
            app.core_ui.listeners.DialogUtils.showDatePicker(
                fragment.requireContext(),
                fragment.viewModel.dateTo,
                minDate = fragment.viewModel.dateFrom?.timeInMillis,
                callback = { dateTime ->
                    with(fragment) {
                        viewModel.dateToState.value = app.fragmentutil.DateFormatter.format(dateTime)
                        viewModel.dateTo = dateTime
                        binding!!.etEndDate.setText(app.fragmentutil.DateFormatter.format(dateTime))
                    }
                }
            )
        }
    }
}
