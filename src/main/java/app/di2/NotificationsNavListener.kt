/*
 * Opens the notifications screen from the main fragment on click. Clicks within 500 ms of the last
 * accepted one, tracked in the caller's LongRef, are ignored.
 */
package app.di2

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.presentation.main.MainFragment

class NotificationsNavListener(
    val throttle: Ref.LongRef,
    val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore repeated clicks within 500 ms
        if (SystemClock.uptimeMillis() <= throttle.element + 500) {
            return
        }
        // Stamping before navigating means a second tap during the transition falls inside the
        // window.
        throttle.element = SystemClock.uptimeMillis()
        fragment.findNavController().navigate(R.id.action_main_to_notifications, null, null)
    }
}
