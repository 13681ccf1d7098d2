package app.card.provider

import app.auth.di.AuthFragmentInjector
import app.auth.di.DaggerAuthComponent
import core.base.BaseViewModel
import core.base.Component

class LazyFeatureProvider : BaseViewModel<AuthFragmentInjector>() {
    fun provide(vararg components: Component): AuthFragmentInjector {
        initCoreComponents(*components)
        // Build the component only once and reuse it afterwards
        if (state == null) {
            // This throws if secondComponent is still null. Later calls reuse state and never
            // rebuild it from new components.
            state = DaggerAuthComponent(secondComponent!!)
        }
        return state!!
    }

    /**
     * Drops the built component; the next provide builds a new one.
     */
    fun reset() {
        state = null
    }
}
