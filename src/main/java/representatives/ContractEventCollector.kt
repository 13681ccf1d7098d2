/*
 * Shows an error dialog for contract representatives error events. The imported
 * RepresentativesState is the feature_contract class under an alias, not this package's state
 * class.
 */
package representatives

import app.core_ui.listeners.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_contract.presentation.representatives.RepresentativesState as ContractRepresentativesEvent
import ru.valvaro.android.feature_contract.presentation.representatives.ContractRepresentativesFragment

class ContractEventCollector(private val fragment: ContractRepresentativesFragment) : FlowCollector<ContractRepresentativesEvent> {
    override suspend fun emit(value: ContractRepresentativesEvent) {
        // Only Error shows a dialog, with a null second argument. requireContext throws if the
        // fragment is not attached.
        when (value) {
            is ContractRepresentativesEvent.Error -> DialogUtils.showErrorDialog(fragment.requireContext(), null)
            else -> Unit
        }
    }
}
