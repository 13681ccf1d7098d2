/*
 * Reducer that turns loading on and leaves all other state fields as they are.
 */
package app.navigation.args

object SetLoadingTrueSecond : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = true)
}
