/*
 * Reducer that turns contracts into filter options, using the contract number as the shown name.
 */
package app.navigation.args

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Contracts
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class MapContractsToFilters(
    private val contracts: List<Contracts>
) : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState {
        // The id is contractId as a string, and a null number becomes an empty string.
        val contractList = contracts.map { contract ->
            FilterData(
                id = contract.contractId.toString(),
                name = contract.number ?: ""
            )
        }
        // This is a new state, not a copy. The incoming state is ignored and the other fields take
        // their defaults.
        return RecordFiltersState(
            services = contractList,
            loading = false
        )
    }
}
