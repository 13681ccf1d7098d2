/*
 * Clears the record filter on a click: resets the view model, empties both date fields and hides
 * the five labels that show selected values, with the same 500 ms throttle as the filter
 * listeners.
 */
package app.recordfilter.handlers

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.RecordHistoryFilterFragment

class ResetFilterClickListener(
	private val throttle: Ref.LongRef,
	private val fragment: RecordHistoryFilterFragment
) : View.OnClickListener {
	override fun onClick(view: View) {
		// ignore clicks that come within 500 ms of the last accepted one
		if (SystemClock.uptimeMillis() > throttle.element + 500) {
			throttle.element = SystemClock.uptimeMillis()
			
			fragment.viewModel.reset()
			val b = fragment.binding
			b.etStartDate.setText( "" )
			b.etEndDate.setText( "" )
			// Hiding the labels with GONE also frees the space they took in the layout.
			b.textSelectedOrganisations.setVisibility( View.GONE )
			b.textSelectedRecipient.setVisibility( View.GONE )
			b.textSelectedMunicipality.setVisibility( View.GONE )
			b.textSelectedNameSubServices.setVisibility( View.GONE )
			b.textSelectedSchedule.setVisibility( View.GONE )
		}
	}
}
