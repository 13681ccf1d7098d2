package app.signup.eventsfilter

import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

/**
 * Transformation lambda that puts the given filter list into the state and clears the loading flag.
 */
internal class ApplyFilterListLambda(filters: List<FilterData>) : (FilterState) -> FilterState {
    /**
     * This is the same list the caller passed, not a copy, so later changes to it
     * still show.
     */
    private val filters: List<FilterData> = filters

    override operator fun invoke(it: FilterState): FilterState {
        // The incoming state is ignored.
        return FilterState.create(filters, false)
    }
}
