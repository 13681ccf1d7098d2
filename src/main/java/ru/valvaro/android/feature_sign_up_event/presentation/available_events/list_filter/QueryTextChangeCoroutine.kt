/*
 * Searches filter items for the query, using the navigation argument type, and shows them.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

suspend fun AvailableEventsFilterListFragment.queryTextChangeCoroutine(query: String) {
    showFilters(eventsViewModel.searchFilterItems(query, args.typeFilter))
}
