package app.signup.eventsfilter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.DaysWeekResponse
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

/**
 * Transformation lambda that creates FilterState from a list of DaysWeekResponse.
 *
 * Maps each DaysWeekResponse to FilterData by converting numberDay
 * to string and using the name field (null names become empty strings).
 */
internal class DaysWeekMapper(private val days: List<DaysWeekResponse>) : (FilterState) -> FilterState {
    override operator fun invoke(it: FilterState): FilterState {
        // The incoming state is ignored. For example, numberDay 3 with a null name gives
        // FilterData("3", "").
        return FilterState.create(days.map { day ->
            FilterData(
                day.numberDay.toString(),
                day.name ?: ""
            )
        }, false)
    }
}
