/*
 * Routes a click on the main screen's profile entry by the ordinal of the session holder state,
 * throttled to one click per 500 ms through the caller's LongRef. Ordinals 0, 2 and 3 open the
 * profile. Ordinal 4 either shows a PIN login message or opens the auth screen.
 */
package app.di2

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import app.fragmentutil.showMessage
import app.settings.PrefsStorage
import kotlin.jvm.internal.Ref
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.presentation.main.MainFragment

class ProfileNavListener(
    val throttle: Ref.LongRef,
    val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore repeated clicks within 500 ms
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        throttle.element = SystemClock.uptimeMillis()
        val op = fragment
        // Ordinal of the session holder type decides where the click leads
        val ordinal = op.sessionHolder.getState().ordinal
        // Other ordinals, such as 1, do nothing but still restart the 500 ms window.
        if (ordinal == 0 || ordinal == 2 || ordinal == 3) {
            op.findNavController().navigate(R.id.action_main_to_profile, null, null)
        } else if (ordinal == 4) {
            // A non-empty stored PIN hash shows the deeplink_auth_login_pin message instead of
            // navigating. An empty hash opens the auth screen.
            if (PrefsStorage.getPinCodeHash().isNotEmpty()) {
                showMessage(op, R.string.deeplink_auth_login_pin)
            } else {
                op.findNavController().navigate(R.id.action_main_to_auth, null, null)
            }
        }
    }
}
