/*
 * Opens the discounts main deeplink from the discounts fragment when a view is tapped, ignoring
 * taps inside the throttle window.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesDiscountsFragment
import ru.valvaro.android.yanao.R

class DiscountsMainClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesDiscountsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        // The time is stored before the deeplink is opened, so the next 500 ms of taps are dropped
        // even if openDeeplink throws.
        throttle.element = SystemClock.uptimeMillis()
        DateFormatter.openDeeplink(
            fragment,
            R.string.deeplink_discounts_main
        )
    }
}
