/*
 * Shows one book's details from a BookData passed as a parcelable argument, filling six text views
 * with "-" as the fallback value. Without the argument, it shows an error dialog whose button pops
 * this screen off the back stack.
 */
package ru.valvaro.android.feature_library_card.presentation.debt

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.binding.BookDetailsBinding
import app.core_ui.listeners.DialogUtils
import app.fragmentutil.setTextOrDefault
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

class LibraryCardBookDetailsFragment :
    BaseFragment<BookDetailsBinding>(BookDetailsBindingInflater) {

    override fun onViewCreated(view: View) {
        //set data
        val book = arguments?.getParcelable<BookData>("ARGS_LIBRARY_CARD")
        // When the argument is absent only the dialog runs, and the text views keep whatever the
        // layout gave them.
        if (book == null){
            DialogUtils.showErrorMessage(requireContext(), onBtnClick = {
                findNavController().popBackStack()
            })
        }else{
            //set data to text views
            binding.textCode.setTextOrDefault(book.title, "-")
            binding.textDateOfIssue.setTextOrDefault(book.dateOfIssue, "-")
            binding.textActualDate.setTextOrDefault(book.actualReturnDate, "-")
            binding.textExpectedDate.setTextOrDefault(book.expectedReturnDate, "-")
            binding.textRenewalDate.setTextOrDefault(book.renewalDate, "-")
            binding.textShortDescription.setTextOrDefault(book.shortDescription, "-")
        }
    }
}
