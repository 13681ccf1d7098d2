/*
 * Click handler that opens the schedule filter choice. Repeat taps are dropped through the
 * timestamp guard, then the fragment navigates with the SCHEDULE filter type and a localized title
 * string.
 */
package welsavex

import ru.valvaro.android.yanao.R

class ScheduleFilterClickListener(
    private val clickGuard: kotlin.jvm.internal.Ref.LongRef,
    private val fragment: ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter.AvailableEventsFilterFragment
) : android.view.View.OnClickListener {

    override fun onClick(it: android.view.View) {
        // Ignore repeated clicks within 500 ms
        if (android.os.SystemClock.uptimeMillis() <= clickGuard.element + 500) return
        // The timestamp is saved only after a click is accepted, so a burst of taps is measured
        // from the first tap that got through.
        clickGuard.element = android.os.SystemClock.uptimeMillis()

        val typeFilter = ru.valvaro.android.feature_sign_up_event.utils.TypeFilter.SCHEDULE
        ru.valvaro.android.feature_sign_up_event.presentation.available_events.filter.AvailableEventsFilterFragment.navigateWithFilter(
            fragment,
            from = fragment.getString(R.string.sign_up_schedule),
            typeFilter = typeFilter
        )
    }
}
