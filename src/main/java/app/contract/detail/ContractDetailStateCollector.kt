/*
 * Renders detail screen states onto the contract detail fragment. SubContracts and Loading both
 * pass 3 to AppLoader.showState and switch the fragment's actions back on, while Empty changes
 * nothing. For a non-empty sub-contract list it builds a fresh SubContractAdapter and shows the
 * list. It then restores the scroll offset kept in subContractsViewModel.counter, which each item
 * tap overwrites before navigating, so a later SubContracts emission scrolls back to where the
 * last item was tapped.
 */
package app.contract.detail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment
import ru.valvaro.android.feature_contract.presentation.details.DetailState

class ContractDetailStateCollector(
    private val fragment: ContractDetailFragment
) : FlowCollector<DetailState> {
    override suspend fun emit(value: DetailState) {
        when (value) {
            is DetailState.SubContracts -> {
                val binding = fragment.binding
                AppLoader.showState(binding.loader, 3)
                fragment.setActionsClickable(true)
                val list = value.subContracts
                // An empty list leaves the list view, its visibility and fragment.adapter exactly
                // as they were.
                if (list.isNotEmpty()) {
                    val b = fragment.binding
                    val savedScroll = fragment.subContractsViewModel.counter
                    fragment.adapter = SubContractAdapter { subContract ->
                        fragment.subContractsViewModel.counter = b.scrollView.scrollY
                        fragment.navigateToServiceList(subContract)
                    }
                    val a = fragment.adapter!!
                    a.submitList(list)
                    b.listSubContracts.apply {
                        adapter = a
                        visibility = View.VISIBLE
                    }
                    // post queues the scroll on the UI thread instead of running it at once, so it
                    // happens after the adapter and items have been attached to the list.
                    b.scrollView.post { b.scrollView.scrollTo(0, savedScroll) }
                }
            }

            DetailState.Empty -> Unit
            DetailState.Loading -> {
                AppLoader.showState(fragment.binding.loader, 3)
                fragment.setActionsClickable(true)
            }
        }
    }
}
