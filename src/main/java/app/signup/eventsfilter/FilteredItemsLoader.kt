package app.signup.eventsfilter

import ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter.FilterViewModel

suspend fun FilterViewModel.loadFilteredItems(query: String) : Unit {
    // On any Exception the state keeps its previous items and loading flag.
    try {
        val filteredItems = filterByName(query)
        reduceState {
            // Loading is cleared together with the new filtered list.
            FilterState.create(
                filteredItems,
                false
            )
        }
    } catch (e: Exception) {
        resetQuery()
    }
}
