/*
 * Reducer that raises the loading flag while leaving the filter list as it is.
 */
package app.args.filter

internal object ShowOrganisationLoading : (FilterListState) -> FilterListState {
    override fun invoke(state: FilterListState): FilterListState = state.copy(isLoading = true)
}
