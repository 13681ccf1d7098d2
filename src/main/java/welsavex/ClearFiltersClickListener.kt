/*
 * Click handler for the filter screen's clear button. It drops rapid repeat taps, resets the view
 * model's filter state, then blanks the two date fields and hides the five labels that show the
 * selected filter values.
 */
package welsavex

class ClearFiltersClickListener(
    private val clickGuard: kotlin.jvm.internal.Ref.LongRef,
    private val fragment: ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter.AvailableEventsFilterFragment
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) {
        // Ignore repeated clicks within 500 ms
        if (android.os.SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        clickGuard.element = android.os.SystemClock.uptimeMillis()

        // The view model is reset before the views are cleared, so the screen shows the emptied
        // state; binding!! throws if the fragment's view has already been destroyed.
        fragment.viewModel.reset()
        with (fragment.binding!!) {
            etStartDate.setText("")
            etEndDate.setText("")
            textSelectedRecipient.visibility = android.view.View.GONE
            textSelectedMunicipality.visibility = android.view.View.GONE
            textSelectedNameSubServices.visibility = android.view.View.GONE
            textSelectedOrganisations.visibility = android.view.View.GONE
            textSelectedSchedule.visibility = android.view.View.GONE
        }

    }
}
