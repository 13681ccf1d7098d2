/*
 * Loads recipient filters for a query and filter key, and maps each ApiResult kind to state,
 * effects or search calls. Unlike the contract agreement loader, it takes no page and does not set
 * loading before the request.
 */
package app.recordfilter.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.FilterLoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel as RecordFilterListViewModel

internal suspend fun RecordFilterListViewModel.getRecipient(query: String, filterKey: String) {
    val result = useCase.getRecipientFilters(query, filterKey)
    when (result) {
        is ApiResult.Success -> {
            // Persons go through PersonsToFilterMapper, and then loading is hidden.
            result.data?.personsList?.let {
                reduceState(PersonsToFilterMapper(it))
                reduceState(HideLoadingState)
            } ?: run {
                viewModelScope.launch { setEffect(FilterLoadState.Loading) }
                reduceState(HideErrorState)
            }
        }
        is ApiResult.Loading -> {
            viewModelScope.launch { setEffect(FilterLoadState.Loading) }
            reduceState(HideLoadingState)
        }

        is ApiResult.HttpError -> {
            // The HTTP error's description, which may be null, goes to applySearch.
            applySearch(result.error?.description)
        }

        is ApiResult.Failure -> {
            clearSearch()
        }

        is ApiResult.Idle -> {
            // Idle sends the Empty effect, which the event collector handles with logout callbacks
            // and a retry dialog.
            viewModelScope.launch { setEffect(FilterLoadState.Empty) }
            reduceState(HideEmptyState)
        }
    }
}
