package app.recordfilter.ui

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.Persons

/**
 * Replaces the whole services list with the persons: each person's id and name become the item's
 * id and name.
 */
public class PersonsToFilterMapper(
    private val persons: List<Persons>,
) : (FilterState) -> FilterState {
    override fun invoke(oldState: FilterState): FilterState {
        val list = persons.map {
            FilterData(
                id = it.persId.toString(),
                name = it.fio.orEmpty(),
                isChild = it.isChild ?: false,
                hasRegistration = it.hasRegistration ?: false
            )
        }
        return oldState.copy(services = list)
    }
}
