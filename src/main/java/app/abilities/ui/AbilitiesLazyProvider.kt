/*
 * Builds the abilities dependency component on the first call, keeps it in the inherited state
 * field and returns that same instance on later calls.
 */
package app.abilities.ui

import app.abilities.AbilitiesComponent
import app.abilities.AbilitiesFragmentInjector
import core.base.BaseViewModel
import core.base.CoreComponent

class AbilitiesLazyProvider : BaseViewModel<AbilitiesComponent>() {

    fun provide(
        vararg components: CoreComponent
    ): AbilitiesComponent {
        // This call must come first, because firstComponent and secondComponent are then read with
        // !! and throw NullPointerException if either is still null.
        initCoreComponents(*components)

        if (state == null) {
            state =
                AbilitiesFragmentInjector(
                    firstComponent!!,
                    secondComponent!!
                )
        }

        return state!! as AbilitiesComponent
    }
}
