/*
 * Click handler for the history status text. It ignores rapid repeat taps, disables the text, then
 * navigates from the main fragment to the history fragment.
 */
package elneren

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_social_tpass.presentation.main.ElneRenMainFragment
import ru.valvaro.android.yanao.R

class ElneRenHistoryClickListener(
    private val fragment: ElneRenMainFragment
) : View.OnClickListener {

    // Uptime of the last accepted click; taps within 500 ms of it are ignored
    private var lastClickTime = 0L

    override fun onClick(v: View) {

        // Example: if the last accepted tap was at uptime 1000, a tap at 1400 is dropped and one
        // at 1501 goes through.
        if (SystemClock.uptimeMillis() > lastClickTime + 500) {

            lastClickTime = SystemClock.uptimeMillis()

            // A disabled view stops dispatching clicks, so the text takes no further taps until
            // other code enables it again.
            fragment.binding.textStatusHistory.isEnabled = false

            fragment.findNavController().navigate(
                R.id.action_socialTPassMainFragment_to_socialTPassHistoryFragment,
                  null,
                  null
            )
        }
    }
}
