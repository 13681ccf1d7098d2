/*
 * Holds the filter list UI state: a loading flag, and the filter items, which are null when there
 * is nothing to show.
 */
package app.recordfilter.ui

import base.UiState
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData

data class FilterState(
    val loading: Boolean = false,
    val services: List<FilterData>? = null
) : UiState {
    override fun toString(): String = "State(loading=$loading, services=$services)"
}
