/*
 * Reducer that turns persons into filter options with child and registration flags, and ends
 * loading.
 */
package app.navigation.args

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Persons

class MapPersonsToFilters(
    private val persons: List<Persons>
) : (RecordFiltersState) -> RecordFiltersState {
    override fun invoke(state: RecordFiltersState): RecordFiltersState {
        // A null name becomes an empty string and null flags become false. The id is persId as a
        // string.
        val personList = persons.map { person ->
            FilterData(
                id = person.persId.toString(),
                name = person.fio ?: "",
                isChild = person.isChild ?: false,
                hasRegistration = person.hasRegistration ?: false
            )
        }
        // Replaces the incoming state instead of copying it, so earlier values in other fields
        // fall back to defaults.
        return RecordFiltersState(
            services = personList,
            loading = false
        )
    }
}
