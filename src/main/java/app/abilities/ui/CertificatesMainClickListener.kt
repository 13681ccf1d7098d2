/*
 * Opens the certificates main deeplink from the certificates fragment when a view is tapped,
 * ignoring taps inside the throttle window.
 */
package app.abilities.ui

import android.os.SystemClock
import android.view.View
import app.fragmentutil.DateFormatter
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesCertificatesFragment
import ru.valvaro.android.yanao.R

class CertificatesMainClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesCertificatesFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // Passes the string resource id, not resolved text, together with the fragment to
        // DateFormatter.openDeeplink.
        DateFormatter.openDeeplink(
            fragment,
            R.string.deeplink_certificates_main
        )
    }
}
