package deeplink.navigation

import app.fragmentutil.DateFormatter
import app.ui.base.BaseFragment
import com.bumptech.glide.manager.h_2
import com.bumptech.glide.manager.i_2
import l5.l_2
import ru.valvaro.android.yanao.R

open class DeeplinkNavigator : h_2 {
    final override fun e(listener: i_2) {
        listener.b()
    }

    final override fun f(listener: i_2) {}

    open fun update(first: Float, second: Float, target: l_2) {
        throw NullPointerException()
    }

    companion object {
        @JvmStatic
        fun BaseFragment.navigateToPinLogin() {
            // Passes the string resource id, not the resolved deeplink text.
            DateFormatter.navigateByDeeplink(this, R.string.deeplink_auth_login_pin)
        }

        @JvmStatic
        fun BaseFragment.navigateToMain() {
            DateFormatter.navigateByDeeplink(this, R.string.deeplink_auth_main)
        }
    }
}
