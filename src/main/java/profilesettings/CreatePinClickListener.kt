/*
 * On click, navigates to the deeplink_auth_create_pin deeplink, ignoring clicks that come too soon
 * after the last accepted one.
 */
package profilesettings

import android.os.SystemClock
import android.view.View
import app.fragmentutil.navigateByDeeplink
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.yanao.R

internal class CreatePinClickListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Drops clicks within 500 ms of the stored time: if the stored time is 1000, a click at
        // 1500 is ignored and one at 1501 is accepted.
        if (SystemClock.uptimeMillis() <= clickTimer.element + 500) return
        clickTimer.element = SystemClock.uptimeMillis()

        fragment.navigateByDeeplink(R.string.deeplink_auth_create_pin)
    }
}
