package app.clicks

import android.os.SystemClock
import android.view.View
import androidx.navigation.NavController
import app.settings.PrefsStorage
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.databinding.FragmentAuthSimpleBinding
import ru.valvaro.android.yanao.R

/**
 * Declines the simple sign-in offer: it is not offered again until the next logout, and the offer
 * is left (only this screen when it was opened by a deep link, else the whole sign-in flow).
 */
class DebouncedToggleClickListener(
    private val throttle: Ref.LongRef,
    private val isDeepLink: Boolean,
    private val nav: NavController,
    private val binding: FragmentAuthSimpleBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks within 500 ms of the last accepted one are dropped.
        if (SystemClock.uptimeMillis() <= throttle.element + 500) return
        throttle.element = SystemClock.uptimeMillis()
        binding.btnToConfigure.isClickable = false
        PrefsStorage.setCheckAuthSimpleEsia(false)
        if (isDeepLink) nav.popBackStack() else nav.popBackStack(R.id.nav_graph_auth_feature, true)
    }
}
