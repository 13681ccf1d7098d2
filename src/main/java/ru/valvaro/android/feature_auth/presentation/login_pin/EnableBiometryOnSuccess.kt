/*
 * Callback bound to an effect that must be an Error, since the cast throws otherwise. If
 * re-authorization is needed, it logs out, refreshes and dismisses the fragment's components, and
 * navigates to the main auth screen.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.yanao.R

internal class EnableBiometryOnSuccess(
    private val effect: AuthLoginPinEffect,
    private val fragment: AuthLoginPinFragment
) : () -> Unit {
    override fun invoke() {
        val needReAuthorization = (effect as AuthLoginPinEffect.Error).needReAuthorization
        if (needReAuthorization) {
            fragment.sessionHolder.logout()
            fragment.primaryComponent.onRefresh()
            fragment.secondaryComponent.onDismiss()
            fragment.findNavController()
                .navigate(R.id.action_authLoginPinFragment_to_authMainFragment)
        }
    }
}
