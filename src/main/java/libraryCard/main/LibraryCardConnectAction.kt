/*
 * Callback that, when invoked, calls onLoaded on the library card fragment's quaternaryComponent.
 */
package librarycard.main

import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment

class LibraryCardConnectAction(val fragment: LibraryCardMainFragment) :
    () -> Unit {

    override operator fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
