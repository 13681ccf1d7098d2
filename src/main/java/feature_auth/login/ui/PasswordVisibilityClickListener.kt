/*
 * Toggles password visibility after a 500 ms debounce. The flag is kept in the view model, and the
 * field and its eye icon are updated to match.
 */
package feature_auth.login.ui

import android.os.SystemClock
import android.view.View
import androidx.annotation.DrawableRes
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.yanao.R

class PasswordVisibilityClickListener(
    private val lastClickTime: Ref.LongRef,
    private val fragment: AuthLoginFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) {
            return
        }
        lastClickTime.element = SystemClock.uptimeMillis()
        with(fragment) {
            // xor true negates the flag, so false becomes true and true becomes false.
            val isVisible = loginViewModel.passwordVisible xor true
            loginViewModel.passwordVisible = isVisible
            @DrawableRes val image = if (isVisible) R.drawable.ic_pass_visible else R.drawable.ic_pass_invisible
            // binding!! throws if the click arrives while the binding is null.
            with(binding!!) {
                etPass.setTextVisibility(isVisible)
                imagePassVisibility.setImageResource(image)
            }
        }
    }
}
