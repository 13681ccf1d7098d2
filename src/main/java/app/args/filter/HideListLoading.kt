/*
 * Reducer that clears the loading flag and leaves the other state fields unchanged.
 */
package app.args.filter

internal object HideListLoading : (FilterListState) -> FilterListState {
    override fun invoke(state: FilterListState): FilterListState = state.copy(isLoading = false)
}
