/*
 * Passes the paged contracts of a ContractsList state to the fragment's adapter; Loading and Idle
 * states change nothing.
 */
package app.contract

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment
import ru.valvaro.android.feature_contract.presentation.main.ContractState

class ContractEventCollector<T>(private val fragment: ContractListFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a ContractState throws ClassCastException here.
        when (val state = value as ContractState) {
            ContractState.Loading ->  {

            }
            ContractState.Idle -> {}
            is ContractState.ContractsList ->  fragment.adapter?.submitData(state.contracts)

        }
    }
}
