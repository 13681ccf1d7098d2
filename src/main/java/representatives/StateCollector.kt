/*
 * Pushes each emitted state's names into the fragment's list.
 */
package representatives

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_contract.presentation.representatives.ContractRepresentativesFragment

class StateCollector(private val fragment: ContractRepresentativesFragment) : FlowCollector<RepresentativesState> {

    /**
     * Every emission sets the adapter again and then submits the list, so the list view has its
     * adapter before the first submitList.
     */
    override suspend fun emit(value: RepresentativesState) {
        with(fragment.binding) {
            listRepresentatives.adapter = fragment.representativesAdapter
        }
        fragment.representativesAdapter.submitList(value.representatives)
    }
}
