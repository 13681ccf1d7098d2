/*
 * Reducer that turns the loading flag off and keeps every other field as it is.
 */
package app.navigation.args

object SetLoadingFalse : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = false)
}
