package ru.valvaro.android.feature_library_card.presentation.debt

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseFragment
import app.binding.BookDetailsBinding
import dialogs.showErrorMessage
import extensions.setTextSafely
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

class LibraryCardBookDetailsFragment :
    BaseFragment<BookDetailsBinding>(BookDetailsBindingInflater) {

    override fun onViewCreated(view: View) {
        //set data
        val book = arguments?.getParcelable<BookData>("ARGS_LIBRARY_CARD")
        if (book == null){
            requireContext().showErrorMessage(onDismiss = {
                findNavController().popBackStack()
            })
        }else{
            //set data to text views
            binding.textCode.setTextSafely(book.title, "-")
            binding.textDateOfIssue.setTextSafely(book.dateOfIssue, "-")
            binding.textActualDate.setTextSafely(book.actualReturnDate, "-")
            binding.textExpectedDate.setTextSafely(book.expectedReturnDate, "-")
            binding.textRenewalDate.setTextSafely(book.renewalDate, "-")
            binding.textShortDescription.setTextSafely(book.shortDescription, "-")
        }
    }
}
