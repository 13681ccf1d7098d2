/*
 * Reducer run by resetQuery; it rebuilds the state from the current items, passing false.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import app.signup.eventsfilter.FilterState

object ClearQueryStateUpdate : (FilterState) -> FilterState {
    override fun invoke(state: FilterState): FilterState {
        return FilterState.create(state.items, false)
    }
}
