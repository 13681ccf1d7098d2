/*
 * Reducer that sets the filter state to loading and keeps every other field.
 */
package app.navigation.args

object ContractAgreementsLoadingReducer : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState = state.copy(loading = true)
}
