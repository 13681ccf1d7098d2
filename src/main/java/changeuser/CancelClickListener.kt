/*
 * Closes the change-user screen by popping the back stack once, dropping taps that arrive within
 * 500 ms of the last accepted one, as recorded in the shared clickThrottle box.
 */
package changeuser

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_logout.presentation.change_user.LogoutChangeUserFragment

/**
 * Leaves the change-user screen with the session untouched.
 */
class CancelClickListener(
    private val clickThrottle: Ref.LongRef,
    private val fragment: LogoutChangeUserFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // uptimeMillis counts from boot and ignores wall-clock changes; after an accepted tap at
        // 1000, the next one passes only from 1501.
        if (SystemClock.uptimeMillis() > clickThrottle.element + 500) {
            clickThrottle.element = SystemClock.uptimeMillis()
            fragment.findNavController().popBackStack()
        }
    }
}
