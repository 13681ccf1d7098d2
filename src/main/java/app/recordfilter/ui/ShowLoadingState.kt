/*
 * Returns a copy of the filter state with loading set to true.
 */
package app.recordfilter.ui

public object ShowLoadingState : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return state.copy(loading = true)
    }
}
