/*
 * Drops a click that comes within 500 ms of the last accepted one in the shared throttle.
 * Otherwise it stamps the time, makes btnCancel unclickable and opens PIN creation.
 */
package app.clicks

import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.databinding.FragmentAuthSimpleBinding
import ru.valvaro.android.yanao.R

/**
 * Accepts the simple sign-in offer: opens PIN creation, which returns past this screen when done.
 */
class DebouncedCreatePinClickListener(
    private val throttle: Ref.LongRef,
    private val nav: NavController,
    private val binding: FragmentAuthSimpleBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the last accepted click was at 1000 ms uptime, a click at 1500 is dropped and one at
        // 1501 goes through.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        binding.btnCancel.isClickable = false
        nav.navigate(R.id.authCreatePinFragment, bundleOf("navigatedViaDeeplink" to false))
    }
}
