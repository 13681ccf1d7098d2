/*
 * On a click, pops the current back-stack entry and does nothing else; clicks within 500 ms of the
 * last accepted one in the LongRef are dropped.
 */
package logout

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment

class LogoutSignOutClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: LogoutMainFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
                fragment.findNavController().popBackStack()
        }
    }
}
