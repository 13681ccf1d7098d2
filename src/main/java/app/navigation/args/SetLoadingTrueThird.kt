/*
 * Reducer that sets loading to true through copy and keeps the rest of the state.
 */
package app.navigation.args

object SetLoadingTrueThird : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = true)
}
