/*
 * Turns a login button tap into an OnEnterBtnClick action that carries the two field texts, after
 * a 500 ms debounce. Any listener built on the same Ref shares that debounce window.
 */
package feature_auth.login.ui

import android.os.SystemClock
import android.view.View
import ru.valvaro.android.feature_auth.databinding.FragmentAuthLoginBinding
import app.fragmentutil.hideKeyboard
import kotlin.jvm.internal.Ref
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginAction
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment

class LoginButtonClickListener(
    private val lastClickTime: Ref.LongRef,
    private val binding: FragmentAuthLoginBinding,
    private val fragment: AuthLoginFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ignore clicks that come within 500 ms of the previous one
        if (SystemClock.uptimeMillis() <= lastClickTime.element + 500) {
            return
        }
        lastClickTime.element = SystemClock.uptimeMillis()
        // The view stays unclickable until a state or effect handler calls setButtonsClickable
        // again.
        v.isClickable = false
        // Hides the previous error banner so a stale message is not shown during the new attempt.
        binding.textAuthError.visibility = View.GONE
        fragment.hideKeyboard()
        val login = binding.etLogin.getText()
        val password = binding.etPass.getText()
        fragment.loginViewModel.sendAction(
            action = AuthLoginAction.OnEnterBtnClick(
                login = login,
                pass = password
            )
        )
    }
}
