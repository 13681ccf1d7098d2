/*
 * Reducer that sets the filter list to the given entries without changing them and switches
 * loading off, keeping the other state fields.
 */
package app.args.filter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

internal class FilterListUpdater(
    private val filters: List<FilterData>,
) : (FilterListState) -> FilterListState {

    override fun invoke(state: FilterListState): FilterListState {
        return state.copy(filters = filters, isLoading = false)
    }
}
