/*
 * A no-argument action that pops the book details fragment's navigation back stack to the previous
 * destination.
 */
package selmeren

import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardBookDetailsFragment

class GoBackAction(
    private val fragment: LibraryCardBookDetailsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
