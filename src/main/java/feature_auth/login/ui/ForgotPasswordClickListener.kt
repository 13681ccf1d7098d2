/*
 * Handles the forgot-password button: after a 500 ms debounce it disables the tapped view and
 * opens a two-button dialog. Both dialog buttons re-enable the fragment's buttons, and the left
 * one also scrolls the parent pager to page 1.
 */
package feature_auth.login.ui

import android.os.SystemClock
import android.view.View
import app.core_ui.listeners.DialogUtils
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.feature_auth.presentation.main.AuthMainFragment
import ru.valvaro.android.yanao.R

class ForgotPasswordClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AuthLoginFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) {
            return
        }
        // Example: with a stored time of 1000, a tap at 1400 is dropped because 1400 ≤ 1500, and a
        // tap at 1501 is recorded here.
        lastClickTime.element = SystemClock.uptimeMillis()
        view.isClickable = false
        DialogUtils.showTwoButtonDialog(
            fragment.requireContext(),
            fragment.getString(R.string.auth_dialog_get_pass_desc),
            fragment.getString(R.string.auth_dialog_esia),
            fragment.getString(R.string.auth_dialog_get_pass),
            onLeftClick = {
                fragment.setButtonsClickable(true)
                fragment.dependencies?.owner?.run {
                    (this as AuthMainFragment).binding.viewpager.setCurrentItem(1, true)
                }
            },
            onRightClick = {
                fragment.setButtonsClickable(true)
            }
        )
    }
}
