/*
 * Renders each AuthLoginState on the login screen by toggling the loader, showing the credentials
 * error banner or marking empty fields. On ErrorState it instead resets the badge, notifies two
 * components, sends an empty auth result and navigates to PIN creation.
 */
package feature_auth.login.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import app.fragmentutil.sendEmptyAuthResult
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginState
import ru.valvaro.android.yanao.R
import badge.setBadgeCount

class LoginStateHandler<T>(private val fragment: AuthLoginFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AuthLoginState
        // Buttons are disabled only while LoadingState is rendered, and every other state
        // re-enables them.
        fragment.setButtonsClickable(value !is AuthLoginState.LoadingState)
        when (value) {
            is AuthLoginState.ContentState -> {
                with(fragment.binding!!) {
                    loader.hide()
                }
            }
            is AuthLoginState.LoadingState -> {
                with(fragment.binding!!) {
                    loader.show()
                }
            }
            is AuthLoginState.IdleState -> {
                // IdleState hides the loader and reveals the banner, which
                // LoginButtonClickListener hides again on the next attempt.
                val errorText = fragment.getString(R.string.auth_login_error_credentials)
                with(fragment.binding!!) {
                    loader.hide()
                    textAuthError.text = errorText
                    textAuthError.visibility = View.VISIBLE
                }
            }
            is AuthLoginState.ErrorState -> {
                // This branch leaves the loader and binding untouched, and it sets the badge count
                // to 0 before the two component callbacks and the navigation run.
                setBadgeCount(fragment.requireContext(), 0)
                fragment.secondaryComponent.onRetry()
                fragment.primaryComponent.onRefresh()
                fragment.sendEmptyAuthResult()
                fragment.findNavController().navigate(R.id.action_authMainFragment_to_authCreatePinFragment)
            }
            is AuthLoginState.EmptyDataState -> {
                with(fragment.binding!!) {
                    loader.hide()
                    // Both flags are checked independently, so an empty login and an empty
                    // password get both errors at once.
                    if (value.isLoginEmpty) {
                        etLogin.setError(fragment.getString(R.string.auth_login_required_field))
                    }
                    if (value.isPassEmpty) {
                        etPass.setError(fragment.getString(R.string.auth_login_required_field))
                    }
                }
            }
        }
    }
}
