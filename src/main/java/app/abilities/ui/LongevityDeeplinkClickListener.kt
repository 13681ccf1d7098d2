/*
 * Opens the longevity link in an external viewer when a view of the longevity fragment is tapped.
 * The address comes from the fragment's appLinks, is parsed into a Uri and is launched as an
 * ACTION_VIEW intent.
 */
package app.abilities.ui

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesLongevityFragment
import ru.valvaro.android.yanao.R

class LongevityDeeplinkClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesLongevityFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // getLink receives the appLinks preferences, the key link_LONGEVITY and the resource
        // app_link_longevity, and the returned string becomes the Uri.
        val url = fragment.appLinks.getLink(
            fragment.appLinks.preferences,
            "link_LONGEVITY",
            R.string.app_link_longevity
        )
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // requireActivity throws IllegalStateException if the fragment is detached. startActivity
        // throws ActivityNotFoundException if no app handles the Uri, and neither exception is
        // caught here.
        fragment.requireActivity().startActivity(intent)
    }
}
