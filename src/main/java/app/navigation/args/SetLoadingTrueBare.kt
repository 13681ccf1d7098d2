/*
 * Reducer that sets the loading flag and copies every other field as it is.
 */
package app.navigation.args

object SetLoadingTrueBare : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = true)
}
