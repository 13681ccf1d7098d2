/*
 * Handles the logout confirm click, throttled to one per 500 ms, in two ways chosen by
 * sessionExpired at construction.
 */
package logout

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_logout.presentation.logout.LogoutAction
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment

class LogoutConfirmClickListener(
    private val clickThrottle: Ref.LongRef,
    private val sessionExpired: Boolean,
    private val fragment: LogoutMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            // An expired session is handed to the view model through Dismiss; otherwise the
            // session is cleared and the screen left at once, the same steps LogoutStateObserver
            // runs on DoneState.
            if (sessionExpired) {
                fragment.secondaryComponent.onDismiss()
                fragment.logoutViewModel.sendAction(LogoutAction.Dismiss)
            } else {
                fragment.sessionHolder.clear()
                fragment.primaryComponent.onRefresh()
                fragment.findNavController().popBackStack()
            }
        }
    }
}
