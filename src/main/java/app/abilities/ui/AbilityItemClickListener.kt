/*
 * Passes a tap on an ability row to the adapter's onItemClick with that row's item, and drops taps
 * that come too soon after the last accepted one.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import deeplink.navigation.AbilityType
import kotlin.jvm.internal.Ref

class AbilityItemClickListener(
    private val throttle: Ref.LongRef,
    private val adapter: AbilitiesAdapter,
    private val item: AbilityType
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        // For example, if the last accepted tap was at 10000 ms, a tap at 10500 is dropped because
        // the check uses <=, while a tap at 10501 passes.
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        adapter.onItemClick(item)
    }
}
