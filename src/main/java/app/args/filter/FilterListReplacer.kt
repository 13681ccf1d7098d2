/*
 * Reducer that puts the given filter entries in place of the current list as they are and turns
 * the loading flag off in the same copy.
 */
package app.args.filter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

internal class FilterListReplacer(
    private val filters: List<FilterData>,
) : (FilterListState) -> FilterListState {

    override fun invoke(state: FilterListState): FilterListState {
        return state.copy(filters = filters, isLoading = false)
    }
}
