/*
 * Returns a copy of the filter state with loading set to false.
 */
package app.recordfilter.ui

public object HideLoadingState : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return state.copy(loading = false)
    }
}
