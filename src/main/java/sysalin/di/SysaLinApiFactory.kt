/*
 * Builds a LogoutComponentImpl once, after initCoreComponents has set secondComponent, and caches
 * it in state. Later calls return the cached instance.
 */
package sysalin.di

import app.logout.di.LogoutComponent
import app.logout.di.LogoutComponentImpl
import core.base.BaseViewModel
import core.base.Component

class SysaLinApiFactory: BaseViewModel<LogoutComponent>() {

    fun getApi(vararg components: Component): LogoutComponent {
        initCoreComponents(*components)
        // Throws if secondComponent is still null after initialization.
        return state ?: LogoutComponentImpl(secondComponent!!).also {
            state = it
        }
    }
}
