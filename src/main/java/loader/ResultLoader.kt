/*
 * Builds the library card injector once and reuses it on later calls. It also keeps the callback
 * that waits for the card scan's answer.
 */
package loader

import core.base.BaseViewModel
import core.base.CoreComponent
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import app.librarycard.LibraryCardComponentImpl
import app.librarycard.LibraryCardFragmentInjector

class ResultLoader: BaseViewModel<LibraryCardFragmentInjector>() {
    var enabled: Boolean = true

    /**
     * Core components are passed on every call, but the component is built only while state is
     * null. The first component must be a ComponentAccessor and the second a FeatureDependencies,
     * or the casts throw ClassCastException.
     */
    fun provide(vararg components: CoreComponent): LibraryCardFragmentInjector {
        initCoreComponents(*components)
        if (state == null) {
            state = LibraryCardComponentImpl(
                firstComponent as ComponentAccessor,
                secondComponent as FeatureDependencies
            )
        }
        return state!!
    }

    /**
     * What the send-request screen does with the card scan's answer (true: scanned); kept until
     * the scan screen answers.
     */
    var scanResult: ((Boolean) -> Unit)? = null

    /**
     * Each call replaces any callback stored before.
     */
    fun loadResult(onResult: (Boolean) -> Unit) {
        scanResult = onResult
    }
}
