/*
 * Reducer that rebuilds the filter state from its current items, passing false to
 * FilterState.create.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import app.signup.eventsfilter.FilterState

object ClearFilterStateUpdate : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.create(state.items, false)
    }
}
