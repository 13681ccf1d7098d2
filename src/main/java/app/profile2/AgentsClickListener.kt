/*
 * Handles a tap on the agents entry by navigating to the representatives destination, with the
 * agents label string placed in the bundle under "label". A shared Ref.LongRef holds the uptime of
 * the last accepted click and throttles repeat taps.
 */
package app.profile2

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment
import ru.valvaro.android.yanao.R

class AgentsClickListener(
    private val clickGuard: Ref.LongRef,
    private val fragment: ProfileMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (currentTime > clickGuard.element + 500) {
            // For example, if the last click was accepted at 1000 ms, a click at 1500 is dropped
            // and a click at 1501 is accepted and stored.
            clickGuard.element = SystemClock.uptimeMillis()
            val data = fragment.getString(R.string.profile_main_agents)
            val args = hashMapOf("label" to data)
            val bundle = Bundle()
            if (args.containsKey("label")) {
                bundle.putString("label", args["label"])
            }
            fragment.findNavController().navigate(
                R.id.action_profileMainFragment_to_profileRepresentativesFragment,
                bundle,
                null
            )
        }
    }
}
