/*
 * A click listener that pops the auth feature graph, including the graph itself, from the
 * fragment's back stack. Clicks within 500 ms of the last accepted click are ignored.
 */
package biometric

import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.utils.biometric.BiometricDataAddedFragment
import ru.valvaro.android.yanao.R

/**
 * Keeping the timestamp in a LongRef lets several listeners share one debounce window.
 */
class NavigateOnClickListener(private val lastClickTime: Ref.LongRef, private val fragment: BiometricDataAddedFragment) :
        View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore repeated clicks within 500 ms
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) return
        // The clock is read again here, so the stored time may be slightly later than the value
        // that passed the check.
        lastClickTime.element = SystemClock.uptimeMillis()
        fragment.findNavController().popBackStack(R.id.nav_graph_auth_feature, true)
    }
}
