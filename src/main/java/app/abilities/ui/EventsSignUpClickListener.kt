/*
 * Opens the events sign-up deeplink from the events fragment when a view is tapped, ignoring taps
 * inside the throttle window.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesEventsFragment
import ru.valvaro.android.yanao.R

class EventsSignUpClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesEventsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // Passes the resource id deeplink_sigh_up_events, not its text, together with the fragment
        // to DateFormatter.openDeeplink.
        DateFormatter.openDeeplink(
            fragment,
            R.string.deeplink_sigh_up_events
        )
    }
}
