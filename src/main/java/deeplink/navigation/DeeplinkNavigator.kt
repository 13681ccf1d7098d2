/*
 * Glide Lifecycle implementation whose companion offers static helpers that navigate a fragment by
 * the PIN-login or main deeplink string resource.
 */
package deeplink.navigation

import app.fragmentutil.DateFormatter
import androidx.fragment.app.Fragment
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import ru.valvaro.android.yanao.R

open class DeeplinkNavigator : Lifecycle {
    /**
     * Each listener gets onStart the moment it is added, and removal does nothing. Marking these
     * final keeps subclasses from changing that.
     */
    final override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    final override fun removeListener(listener: LifecycleListener) {}

    // The third parameter's type (l5.l_2) is named by nothing else in the code; nothing calls this.
    open fun update(first: Float, second: Float, target: Any) {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun navigateToPinLogin(fragment: Fragment) {
            DateFormatter.navigateByDeeplink(fragment, R.string.deeplink_auth_login_pin)
        }

        @JvmStatic
        fun navigateToMain(fragment: Fragment) {
            DateFormatter.navigateByDeeplink(fragment, R.string.deeplink_auth_main)
        }
    }
}
