/*
 * Reducer for an empty agent list. It ignores the incoming state and returns an empty state with
 * loading off.
 */
package app.navigation.args

object SetEmptyAgentsState : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState {
        return RecordFiltersState(
            services = emptyList(),
            loading = false
        )
    }
}
