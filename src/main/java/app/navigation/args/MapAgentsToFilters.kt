/*
 * Reducer that turns a list of agents into filter options and ends loading.
 */
package app.navigation.args

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Agent
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

class MapAgentsToFilters(
    private val agents: List<Agent>
) : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState {
        // Null agent ids and names become empty strings, and the list order is kept.
        val agentList = agents.map { agent ->
            FilterData(
                id = agent.agentId ?: "",
                name = agent.agentFio ?: ""
            )
        }
        // Builds a new state instead of copying, so any field not passed here takes its default.
        return RecordFiltersState(
            services = agentList,
            loading = false
        )
    }
}
