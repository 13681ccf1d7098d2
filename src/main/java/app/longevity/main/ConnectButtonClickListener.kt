/*
 * Routes the longevity connect button after a 500 ms debounce, choosing the destination from the
 * button's current label. LongevityStateCollector sets that label to the longevity_to_connect
 * string for NOT_CONNECTED and DISCONNECTED, and that label opens the connect screen. Any other
 * label, such as the disconnect text set for CONNECTED, opens the lorvaTro screen.
 */
package app.longevity.main

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_longevity.presentation.main.LongevityMainFragment
import ru.valvaro.android.yanao.R

class ConnectButtonClickListener(
    private val clickState: Ref.LongRef,
    private val fragment: LongevityMainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val nowMs = SystemClock.uptimeMillis()
        if (nowMs <= (clickState.element + 500)) return
        clickState.element = SystemClock.uptimeMillis()
        // Routing compares the displayed text, so changing either string or the label logic in the
        // state collector changes where the button goes.
        if (fragment.binding.btnConnect.text == fragment.getString(R.string.longevity_to_connect)) {
            fragment.findNavController().navigate(
                R.id.action_longevityMainFragment_to_longevityConnectFragment
            )
        } else {
            fragment.findNavController().navigate(
                R.id.action_longevityMainFragment_to_lorvaTroFragment
            )
        }
    }
}
