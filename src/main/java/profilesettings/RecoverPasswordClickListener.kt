/*
 * On click, navigates from the settings screen to the recover-password destination, ignoring
 * clicks within 500 ms of the last accepted one in clickTimer.
 */
package profilesettings

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.yanao.R

internal class RecoverPasswordClickListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() <= clickTimer.element + 500) return
        clickTimer.element = SystemClock.uptimeMillis()

        // No arguments or navigation options are passed, so the action's defaults apply.
        fragment.findNavController().navigate(R.id.action_profileSettingsFragment_to_profileRecoverPasswordFragment, null, null)
    }
}
