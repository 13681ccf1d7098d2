package app.recordfilter.handlers

import android.os.SystemClock
import android.view.View
import app.binding3.DetailsFormBinding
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
			
			// The model is cleared first. The widgets below are then emptied to match it.
			fragment.viewModel.reset()
			// binding!! throws once the view is gone, and the cast assumes this fragment inflated
			// DetailsFormBinding.
			val b: DetailsFormBinding = fragment.binding!! as DetailsFormBinding
			b.secondField.setText( "" )
			b.firstField.setText( "" )
			b.label4.setVisibility( View.GONE )
			b.label1.setVisibility( View.GONE )
			b.label2.setVisibility( View.GONE )
			b.label3.setVisibility( View.GONE )
			b.label5.setVisibility( View.GONE )
		}
	}
}
