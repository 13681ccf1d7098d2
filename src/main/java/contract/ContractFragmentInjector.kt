/*
 * Declares dependency injection entry points for the contract list, contract representatives and
 * contract detail fragments, alongside the InvalidateStateReducer contract it extends.
 */
package contract

import core.base.InvalidateStateReducer
import ru.valvaro.android.feature_contract.presentation.details.ContractDetailFragment
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment
import ru.valvaro.android.feature_contract.presentation.representatives.ContractRepresentativesFragment

interface ContractFragmentInjector : InvalidateStateReducer {
    fun injectContractList(fragment: ContractListFragment)
    fun injectContractRepresentatives(fragment: ContractRepresentativesFragment)
    fun injectContractDetail(fragment: ContractDetailFragment)
}
