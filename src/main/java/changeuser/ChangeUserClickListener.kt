package changeuser

import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_logout.presentation.change_user.LogoutChangeUserFragment
import ru.valvaro.android.yanao.R

/**
 * Signs the current user out for good (session, stored credentials, PIN), refreshes the drawer,
 * drops the push device id, leaves the logout screens and opens sign-in.
 */
class ChangeUserClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: LogoutChangeUserFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the last accepted one are dropped.
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            fragment.sessionHolder.logout()
            fragment.primaryComponent.onRefresh()
            fragment.secondaryComponent.onDismiss()
            val navController = fragment.findNavController()
            navController.popBackStack(R.id.nav_graph_logout_feature, true)
            navController.navigate(Uri.parse(fragment.getString(R.string.deeplink_auth_main)))
        }
    }
}
