/*
 * Handles a tap on the representatives entry by navigating to the representatives destination,
 * with the representatives label in the bundle under "label". A Ref.LongRef holds the uptime of
 * the last accepted click, and a tap counts only when it comes more than 500 ms after it.
 */
package app.profile2

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.main.ProfileMainFragment
import ru.valvaro.android.yanao.R

class RepresentativesClickListener(
    private val clickGuard: Ref.LongRef,
    private val fragment: ProfileMainFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = SystemClock.uptimeMillis()
        // Ignore clicks within 500 ms of the last accepted one
        if (currentTime > clickGuard.element + 500) {
            // The uptime is read again instead of reusing currentTime, so the stored value may be
            // slightly later than the value that was checked.
            clickGuard.element = SystemClock.uptimeMillis()
            val data = fragment.getString(R.string.profile_main_representatives)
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
