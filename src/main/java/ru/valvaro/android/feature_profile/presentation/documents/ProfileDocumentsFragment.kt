/*
 * Shows a profile's identity documents read-only. onViewCreated takes a ProfileDocumentsEntity
 * from the fragment arguments and copies each field into its text view. When the entity is
 * missing, it shows an error dialog and leaves the screen instead.
 */
package ru.valvaro.android.feature_profile.presentation.documents

import android.view.View
import app.ui.base.BaseFragment
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.settings.getDocTypeTitle
import ru.valvaro.android.feature_profile.databinding.FragmentProfileDocumentsBinding
import ru.valvaro.android.feature_profile.domain.entity.mapped_data.ProfileDocumentsEntity

class ProfileDocumentsFragment :
    BaseFragment<FragmentProfileDocumentsBinding>(FragmentProfileDocumentsBinding::inflate) {

    override fun onViewCreated(view: View) {
        // Null when there are no arguments or nothing is stored under this key.
        val documentsEntity = arguments?.getParcelable<ProfileDocumentsEntity>("args_profile_documents")
        if (documentsEntity == null) {
            // The callback given to the dialog navigates up, out of this screen, so the form is
            // never shown empty.
            DialogUtils.showErrorDialog(requireContext()) { findNavController().navigateUp() }
        } else {
            with(_binding!!) {
                val oms = documentsEntity.oms
                // Null, empty or whitespace-only values show as "-". For example, an oms of "  "
                // displays "-".
                viewOms.text = if (oms.isNullOrBlank()) "-" else oms
                val snils = documentsEntity.snils
                viewSnils.text = if (snils.isNullOrBlank()) "-" else snils
                // The document type is the one field without the "-" fallback, because
                // getDocTypeTitle produces its text.
                viewDocument.text = getDocTypeTitle(documentsEntity.docType)
                val series = documentsEntity.series
                viewSeries.text = if (series.isNullOrBlank()) "-" else series
                val number = documentsEntity.number
                viewNumber.text = if (number.isNullOrBlank()) "-" else number
                val issueDate = documentsEntity.issueDate
                viewIssueDate.text = if (issueDate.isNullOrBlank()) "-" else issueDate
                val issueCode = documentsEntity.issueCode
                viewIssueCode.text = if (issueCode.isNullOrBlank()) "-" else issueCode
                val issuedBy = documentsEntity.issuedBy
                viewIssuedBy.text = if (issuedBy.isNullOrBlank()) "-" else issuedBy
            }
        }
    }
}
