package ru.valvaro.android.feature_sign_up_event.presentation.available_events.list_filter

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the current query again after a toggle and shows its matches through showFilters.
 */
fun FilterSearchLoader(fragment: AvailableEventsFilterListFragment): suspend CoroutineScope.() -> Unit = {
    fragment.currentQuery?.let { fragment.queryTextChangeCoroutine(it) }
}

/**
 * Runs the current query again after a toggle and puts its matches straight into the adapter.
 */
fun FilterRefreshLoader(fragment: AvailableEventsFilterListFragment): suspend CoroutineScope.() -> Unit = {
    fragment.currentQuery?.let {
        fragment.filterAdapter.setItems(fragment.eventsViewModel.searchFilterItems(it, fragment.filterType))
    }
}
