/*
 * A reducer that replaces any current state with a loaded list built from the names it was given.
 */
package ru.valvaro.android.feature_service_history.presentation.list_filter

import model.ServiceFilterItem
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuName

internal class ServiceNamesListReducer(private val names: List<PsuName>) :
    (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.ServicesHistory(services = names.map {
            // Each name becomes an unselected item from its id and v, and a null in either becomes
            // an empty string, so several items can share an empty id.
            ServiceFilterItem(
                id = it.id.orEmpty(), name = it.v.orEmpty(), isSelected = false
            )
        })
    }
}
