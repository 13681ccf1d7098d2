/*
 * Reducer replacing the filter list with weekday entries and turning the loading flag off.
 */
package app.args.filter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.DaysWeekResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

internal class DaysWeekFilterMapper(
    private val days: List<DaysWeekResponse>,
) : (FilterListState) -> FilterListState {

    override fun invoke(state: FilterListState): FilterListState {
        // The day number becomes the entry id as text, and a null day name becomes an empty label.
        val list = days.map { FilterData(it.numberDay.toString(), it.name.orEmpty()) }
        return state.copy(filters = list, isLoading = false)
    }
}
