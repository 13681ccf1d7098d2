package loader

import core.base.BaseViewModel
import base.CoreComponent
import app.card.dependencies.ComponentAccessor
import app.card.dependencies.FeatureDependencies
import app.librarycard.LibraryCardComponentImpl
import app.librarycard.LibraryCardFragmentInjector

/**
 * Builds the injector once; later calls re-run core setup but return the cached component.
 */
class ResultLoader: BaseViewModel<LibraryCardFragmentInjector>() {
    var enabled: Boolean = true

    fun provide(vararg components: CoreComponent): LibraryCardFragmentInjector {
        initCoreComponents(*components)
        if (component == null) {
            // The first and second core components must implement these interfaces, or the casts
            // throw.
            component = LibraryCardComponentImpl(
                firstComponent as ComponentAccessor,
                secondComponent as FeatureDependencies
            )
        }
        return component!!
    }
}
