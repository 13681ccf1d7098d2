/*
 * Turns the loading flag off when a response has no list, and keeps the other fields.
 */
package app.navigation.args

object SetLoadingFalseOnEmpty : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = false)
}
