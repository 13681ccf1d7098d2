/*
 * Opens the book details screen for a tapped book, passing the BookData in a bundle under the
 * ARGS_LIBRARY_CARD key.
 */
package selmeren

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData
import ru.valvaro.android.feature_library_card.presentation.debt.LibraryCardDebtListFragment
import ru.valvaro.android.yanao.R

class OpenBookDetailsAction(
    private val fragment: LibraryCardDebtListFragment
) : (BookData) -> Unit {
    override fun invoke(data: BookData) {
        // Taps are ignored while the swipe refresher is spinning, so no details screen opens
        // during a reload.
        if (!fragment.binding.refresherDebt.isRefreshing) {
            fragment.findNavController().navigate(
                R.id.action_libraryCardDebtListFragment_to_libraryCardBookDetailsFragment,
                bundleOf("ARGS_LIBRARY_CARD" to data)
            )
        }
    }
}
