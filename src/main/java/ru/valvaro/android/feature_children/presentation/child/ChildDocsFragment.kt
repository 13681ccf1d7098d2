/*
 * Shows a child's birthplace and identity-document fields, read from the ChildrenListController
 * shared across the children navigation graph. Null or blank text fields are shown as a dash, and
 * the document type goes through getDocTypeTitle. When no child data is held, an error dialog is
 * shown instead, and its action pops the back stack.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.core_ui.listeners.DialogUtils
import app.settings.getDocTypeTitle
import app.ui.base.BaseFragment
import feature.children.ChildrenListController
import ru.valvaro.android.feature_children.databinding.FragmentChildDocsBinding
import ru.valvaro.android.yanao.R

class ChildDocsFragment : BaseFragment<FragmentChildDocsBinding>(ChildDocsBindingInflater) {

    /**
     * The ViewModel lives in the store of the nav_graph_children_feature entry, so this fragment
     * reads the same ChildrenListController instance that ChildMenuFragment gets from that entry.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_graph_children_feature) }

    private val viewModel: ChildrenListController by createViewModelLazy(
            ChildrenListController::class,
            storeProducer = { backStackEntry.viewModelStore },
            extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
            factoryProducer = { backStackEntry.defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View) {
        viewModel.childrenList?.let { data ->
            with(binding!!) {

                // The let runs even on null because it is not called with a safe call, so null,
                // empty or all-space values all become "-".
                layBirthPlace.text = data.mainData?.birthPlace.let { if (it.isNullOrBlank()) "-" else it }
                layCode.text = data.document?.issueCode.let { if (it.isNullOrBlank()) "-" else it }
                layIssuedBy.text = data.document?.issuedBy.let { if (it.isNullOrBlank()) "-" else it }
                layIssuedDate.text = data.document?.issueDate.let { if (it.isNullOrBlank()) "-" else it }
                layNumber.text = data.document?.number.let { if (it.isNullOrBlank()) "-" else it }
                laySeries.text = data.document?.series.let { if (it.isNullOrBlank()) "-" else it }
                layType.text = getDocTypeTitle(data.document?.docType)
            }
        } ?: DialogUtils.showErrorDialog(requireContext()) { findNavController().popBackStack() }
    }
}
