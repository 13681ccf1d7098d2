/*
 * Reducer that sets loading to true and changes no other state field.
 */
package app.args.filter

internal object ShowSubServiceLoading : (FilterListState) -> FilterListState {
    override fun invoke(state: FilterListState): FilterListState = state.copy(isLoading = true)
}
