/*
 * A reducer that builds the same loaded list as ServiceNamesListReducer, but takes its names as an
 * ArrayList.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import model.ServiceFilterItem
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuName

internal class ServiceNamesReducer(private val names: ArrayList<PsuName>) :
    (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.ServicesHistory(services = names.map {
            // The previous state is discarded, and orEmpty turns a null id or v into an empty
            // string.
            ServiceFilterItem(
                id = it.id.orEmpty(), name = it.v.orEmpty(), isSelected = false
            )
        })
    }
}
