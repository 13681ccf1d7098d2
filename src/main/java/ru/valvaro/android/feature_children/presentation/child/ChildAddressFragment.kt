/*
 * Fills the live and registration address fields from the childrenList of the controller shared
 * across the children navigation graph. If childrenList is null, it shows an error dialog whose
 * button runs AddressBackAction.
 */
package ru.valvaro.android.feature_children.presentation.child

import android.view.View
import androidx.navigation.navGraphViewModels
import app.core_ui.listeners.DialogUtils
import app.ui.base.BaseFragment
import childmenu.AddressBackAction
import feature.children.ChildrenListController
import ru.valvaro.android.feature_children.databinding.FragmentChildAddressBinding
import ru.valvaro.android.yanao.R

class ChildAddressFragment : BaseFragment<FragmentChildAddressBinding>(FragmentChildAddressBinding::inflate) {

    /**
     * Scoped to the nav graph, so sibling fragments read the same controller instance.
     */
    private val viewModel: ChildrenListController by navGraphViewModels(R.id.nav_graph_children_feature)

    override fun onViewCreated(view: View) {
        viewModel.childrenList?.let { result ->
            binding.apply {
                // A null or blank value shows as "-", so "  " also becomes "-".
                layLiveAddress.text = result.contacts?.factAddress?.takeIf { it.isNotBlank() } ?: "-"
                layRegisterAddress.text = result.contacts?.regAddress?.takeIf { it.isNotBlank() } ?: "-"
            }
        } ?: DialogUtils.showErrorDialog(requireContext(), onBtnClick = AddressBackAction(this))
    }

}
