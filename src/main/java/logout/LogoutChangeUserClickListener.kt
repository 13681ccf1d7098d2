/*
 * On a click, navigates to the change-user screen, dropping clicks that come within 500 ms of the
 * last accepted one recorded in the LongRef.
 */
package logout

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment
import ru.valvaro.android.yanao.R

class LogoutChangeUserClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: LogoutMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            // No arguments or navigation options are passed.
            fragment.findNavController().navigate(R.id.action_logoutFragment_to_changeUserFragment, null, null)
        }
    }
}
