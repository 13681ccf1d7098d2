/*
 * Opens the schedule filter on a click by handing its title and the schedule filter type to
 * applyFilter, skipping clicks inside the throttle window.
 */
package app.recordfilter.handlers

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.filter.RecordHistoryFilterFragment
import ru.valvaro.android.feature_sign_up_event.utils.TypeFilter
import ru.valvaro.android.yanao.R

class ScheduleFilterClickListener(
	private val throttle: Ref.LongRef,
	private val fragment: RecordHistoryFilterFragment
) : View.OnClickListener {
	override fun onClick(view: View) {
		// ignore clicks that come within 500 ms of the last accepted one
		if (SystemClock.uptimeMillis() > throttle.element + 500) {
			// The window is measured with uptimeMillis, which does not change when the user sets
			// the wall clock.
			throttle.element = SystemClock.uptimeMillis()
			
			RecordHistoryFilterFragment.applyFilter(
				fragment,
				fragment.getString( R.string.sign_up_schedule ),
				TypeFilter.SCHEDULE
			)
		}
	}
}
