/*
 * Fills the email, mobile and phone fields from the contacts of the graph-scoped controller's
 * childrenList. When childrenList is null, nothing is bound and an error dialog is shown instead.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.view.View
import androidx.navigation.navGraphViewModels
import app.core_ui.listeners.DialogUtils
import app.ui.base.BaseFragment
import childmenu.ContactsBackAction
import feature.children.ChildrenListController
import ru.valvaro.android.feature_children.databinding.FragmentChildContactBinding
import ru.valvaro.android.yanao.R

class ChildContactsFragment : BaseFragment<FragmentChildContactBinding>(FragmentChildContactBinding::inflate) {

    private val viewModel: ChildrenListController by navGraphViewModels(R.id.nav_graph_children_feature)

    override fun onViewCreated(view: View) {
        viewModel.childrenList?.let { result ->
            binding.apply {
                // Each field falls back to "-" when contacts or its value is null or blank.
                layEmail.text = result.contacts?.email?.takeIf { it.isNotBlank() } ?: "-"
                layMobile.text = result.contacts?.mobilePhone?.takeIf { it.isNotBlank() } ?: "-"
                layPhone.text = result.contacts?.phone?.takeIf { it.isNotBlank() } ?: "-"
            }
        } ?: DialogUtils.showErrorDialog(requireContext(), onBtnClick = ContactsBackAction(this))
    }

}
