/*
 * Handles the back button on the recovery password screen by popping the back stack. Clicks are
 * debounced through a timestamp kept in a shared holder.
 */
package app.profile.recovery

import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryPasswordFragment

class BackClickListener(
    val throttle: Ref.LongRef,
    val fragment: ProfileRecoveryPasswordFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val nowClick = SystemClock.uptimeMillis()

        // Ignore clicks within 500 ms of the previous one
        if (nowClick <= throttle.element + 500) return

        // Keeping the time in the passed-in holder means every listener given the same holder
        // shares one 500 ms window.
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().popBackStack()
    }
}
