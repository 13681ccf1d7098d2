/*
 * Builds one LongevityNavigator from the given components on first call and caches it in state, so
 * later calls return that same instance.
 */
package app.certificates.presenter

import core.base.BaseViewModel
import core.base.Component
import app.longevity.nav.LongevityInjectorImpl
import app.longevity.nav.LongevityNavigator

class PresenterBuilder : BaseViewModel<LongevityNavigator>() {

    var isEnabled: Boolean = true

    fun createPresenter(vararg components: Component): LongevityNavigator {

        initCoreComponents(*components)

        state = state ?: LongevityInjectorImpl(firstComponent!!, secondComponent!!)

        return state!!
    }
}
