/*
 * Reducer that only switches the loading flag on and keeps the current filter list.
 */
package app.args.filter

internal object ShowListLoading : (FilterListState) -> FilterListState {
    override fun invoke(state: FilterListState): FilterListState = state.copy(isLoading = true)
}
