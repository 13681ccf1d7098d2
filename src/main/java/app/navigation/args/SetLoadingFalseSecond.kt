/*
 * Turns the loading flag off for the Idle result and keeps the other fields as they are.
 */
package app.navigation.args

object SetLoadingFalseSecond : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = false)
}
