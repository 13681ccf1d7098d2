/*
 * Loads contract agreements for the filter list and maps each ApiResult kind to state reductions,
 * one-off FilterLoadState effects, or search calls.
 */
package app.recordfilter.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.FilterLoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel as RecordFilterListViewModel

internal suspend fun RecordFilterListViewModel.getContractAgreements(query: String, filterKey: String, page: Int?) {
    // Loading is turned on before the request so the loader shows while useCase.getAgreements
    // suspends.
    reduceState { it.copy(loading = true) }
    val result = useCase.getAgreements(query, filterKey, page)
    when (result) {
        is ApiResult.Success -> {
            // If either data or contractsList is null, control goes to the run block. That block
            // emits the Loading effect and reduces HideErrorState.
            result.data?.contractsList?.let {
                reduceState(ContractsToFilterMapper(it))
                reduceState(HideLoadingState)
            } ?: run {
                // The effect is sent in a new coroutine, so the next reduceState runs without
                // waiting for it.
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
            viewModelScope.launch { setEffect(FilterLoadState.Empty) }
            reduceState(HideEmptyState)
        }
    }
}
