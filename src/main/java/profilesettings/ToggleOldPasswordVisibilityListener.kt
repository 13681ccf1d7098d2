/*
 * Flips isOldPasswordVisible on fragment.viewModel and makes etOldPass and imageOldPass match it,
 * ignoring clicks within 500 ms of the last accepted one in clickTimer.
 */
package profilesettings

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_profile.presentation.settings.ProfileSettingsFragment
import ru.valvaro.android.yanao.R

internal class ToggleOldPasswordVisibilityListener(
    private val clickTimer: Ref.LongRef,
    private val fragment: ProfileSettingsFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (SystemClock.uptimeMillis() <= clickTimer.element + 500) return
        clickTimer.element = SystemClock.uptimeMillis()

        // The flag is read back after flipping, so the field and icon follow the stored value:
        // false becomes true, which gives setTextVisibility(true) and ic_pass_visible.
        fragment.viewModel.isOldPasswordVisible = !fragment.viewModel.isOldPasswordVisible
        val isVisible = fragment.viewModel.isOldPasswordVisible
        val resourceId = if (isVisible) R.drawable.ic_pass_visible else R.drawable.ic_pass_invisible
        fragment.binding.etOldPass.setTextVisibility(isVisible)
        fragment.binding.imageOldPass.setImageResource(resourceId)
    }
}
