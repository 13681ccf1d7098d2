/*
 * Reducer that only turns the loading flag off and keeps the current filter list.
 */
package app.args.filter

internal object HideFilterLoading : (FilterListState) -> FilterListState {
    override fun invoke(state: FilterListState): FilterListState = state.copy(isLoading = false)
}
