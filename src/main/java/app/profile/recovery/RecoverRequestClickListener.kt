/*
 * Opens the recovery request screen from the recovery password screen, ignoring any click that
 * comes within 500 ms of the last accepted one.
 */
package app.profile.recovery

import androidx.navigation.fragment.findNavController
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.recovery.ProfileRecoveryPasswordFragment
import ru.valvaro.android.yanao.R

class RecoverRequestClickListener(
    val throttle: Ref.LongRef,
    val fragment: ProfileRecoveryPasswordFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val nowClick = SystemClock.uptimeMillis()

        // Ignore clicks within 500 ms of the previous one
        if (nowClick <= throttle.element + 500) return

        // With the last accepted click at 1000 ms, a click at 1500 is dropped, while one at 1501
        // is recorded here and navigates.
        throttle.element = SystemClock.uptimeMillis()

        fragment.findNavController().navigate(R.id.action_profileRecoverPasswordFragment_to_profileRecoverRequestFragment)
    }
}
