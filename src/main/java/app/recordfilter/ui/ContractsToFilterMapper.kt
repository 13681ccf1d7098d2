/*
 * Turns the contract list into filter items and puts them in the state's services, keeping the
 * other fields.
 */
package app.recordfilter.ui

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Contracts
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

public class ContractsToFilterMapper(
    private val contracts: List<Contracts>,
) : (FilterState) -> FilterState {
    override fun invoke(oldState: FilterState): FilterState {
        val list = contracts.map { contract ->
            FilterData(contract.contractId.toString(), contract.number.orEmpty())
        }
        return oldState.copy(services = list)
    }
}
