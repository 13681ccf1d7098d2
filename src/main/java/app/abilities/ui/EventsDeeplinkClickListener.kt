/*
 * Opens the events link in an external viewer when a view of the events fragment is tapped. The
 * address comes from the fragment's appLinks, is parsed into a Uri and is launched as an
 * ACTION_VIEW intent.
 */
package app.abilities.ui

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_abilities.presentation.AbilitiesEventsFragment
import ru.valvaro.android.yanao.R

class EventsDeeplinkClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AbilitiesEventsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Ignore repeated clicks within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        // getLink receives the appLinks preferences, the key link_EVENT and the resource
        // app_link_event, and whatever string it returns is parsed as the Uri.
        val uri = Uri.parse(
            fragment.appLinks.getLink(
                fragment.appLinks.preferences,
                "link_EVENT",
                R.string.app_link_event
            )
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // requireActivity throws IllegalStateException if the fragment is detached. startActivity
        // throws ActivityNotFoundException if no app handles the Uri, and neither exception is
        // caught here.
        fragment.requireActivity().startActivity(intent)
    }
}
