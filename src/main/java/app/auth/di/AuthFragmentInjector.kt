/*
 * Declares the component contract that fills dependencies into the four auth-screen fragments, one
 * inject method per fragment type, on top of BaseComponent.
 */
package app.auth.di

import core.base.BaseComponent
import ru.valvaro.android.feature_auth.presentation.esia.AuthEsiaFragment
import ru.valvaro.android.feature_auth.presentation.esia_web.AuthJalvoRoFragment
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginFragment
import ru.valvaro.android.feature_auth.presentation.login_pin.AuthLoginPinFragment

interface AuthFragmentInjector : BaseComponent {
    fun injectJalvoRo(fragment: AuthJalvoRoFragment)
    fun injectLogin(fragment: AuthLoginFragment)
    fun injectLoginPin(fragment: AuthLoginPinFragment)
    fun injectEsia(fragment: AuthEsiaFragment)
}
