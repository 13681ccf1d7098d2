/*
 * Opens the library card main deeplink from the library card fragment when a view is tapped,
 * ignoring taps inside the throttle window.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLibraryCardFragment
import ru.valvaro.android.yanao.R

class LibraryCardMainClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesLibraryCardFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // Passes the resource id deeplink_library_card_main, not its text, together with the
        // fragment to DateFormatter.openDeeplink.
        DateFormatter.openDeeplink(
            fragment,
            R.string.deeplink_library_card_main
        )
    }
}
