/*
 * Click listener that opens the policy link for an AboutFragment, ignoring taps that come within
 * 500 ms of the last accepted one.
 */
package about.links

import android.os.SystemClock
import android.view.View
import app.fragmentutil.EmptyUnitBlock
import kotlin.jvm.internal.Ref
import links.LinkOpener
import ru.valvaro.android.feature_about.AboutFragment
import ru.valvaro.android.yanao.R

class PolicyClickListener(
    private val throttle: Ref.LongRef,
    private val fragment: AboutFragment
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Ignore repeated taps within 500 ms
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()

        val appLinks = fragment.appLinks

        // The only difference from the other About link listeners is the key link_POLICY and its
        // string resource.
        LinkOpener.open(
            fragment,
            appLinks.getLink(appLinks.preferences, "link_POLICY", R.string.app_link_policy),
            EmptyUnitBlock
        )
    }

}
