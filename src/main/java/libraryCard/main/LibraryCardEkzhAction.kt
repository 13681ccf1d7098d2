/*
 * Callback that, when invoked, pops the back stack of the library card fragment's NavController.
 */
package librarycard.main

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_library_card.presentation.main.LibraryCardMainFragment

class LibraryCardEkzhAction(val fragment: LibraryCardMainFragment) :
    () -> Unit {

    override operator fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
