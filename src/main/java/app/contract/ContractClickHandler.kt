/*
 * Turns a tap on a contract into navigation from the contract list screen to the contract detail
 * screen, packing the tapped contract into the arguments bundle under the key ARGS_CONTRACT.
 */
package app.contract

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.presentation.main.ContractListFragment
import ru.valvaro.android.yanao.R

class ContractClickHandler(private val fragment: ContractListFragment) : Function1<Contracts,Unit> {
    override fun invoke(contract: Contracts) {
        val arg = bundleOf("ARGS_CONTRACT" to contract)
        fragment.findNavController().navigate(R.id.action_contractListFragment_to_contractDetailFragment, arg, null)
    }
}
