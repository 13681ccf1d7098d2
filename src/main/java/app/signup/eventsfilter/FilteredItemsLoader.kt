/*
 * Stores the name-filtered items as a non-loading state, and resets the query on failure.
 */
package app.signup.eventsfilter

import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel
import kotlin.coroutines.cancellation.CancellationException

suspend fun FilterViewModel.loadFilteredItems(query: String) : Unit {
    try {
        val filteredItems = filterByName(query)
        reduceState {
            FilterState.create(
                filteredItems,
                false
            )
        }
    } catch (e: Exception) {
        // Rethrows cancellation so the coroutine still stops instead of calling resetQuery.
        if (e is CancellationException) throw e
        resetQuery()
    }
}
