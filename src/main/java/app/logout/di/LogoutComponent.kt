/*
 * Dagger-style component contract that extends BaseComponent and declares injection entry points
 * for the logout main and change-user fragments.
 */
package app.logout.di

import core.base.BaseComponent
import ru.valvaro.android.feature_logout.presentation.change_user.LogoutChangeUserFragment
import ru.valvaro.android.feature_logout.presentation.logout.LogoutMainFragment

interface LogoutComponent : BaseComponent {
    fun injectMain(fragment: LogoutMainFragment)
    fun injectChangeUser(fragment: LogoutChangeUserFragment)
}
