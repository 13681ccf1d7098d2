/*
 * Loads representatives for a record and turns the API result into filter state updates and
 * one-off effects on the list filter view model. Loading is shown first. Each result branch then
 * sets the state, sends an effect, or changes the search.
 */
package app.recordfilter.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.FilterData
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.FilterLoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.ListFilterViewModel as RecordFilterListViewModel

internal suspend fun RecordFilterListViewModel.loadRepresentatives(recordID: Int?) {
    setState(ShowLoadingState)
    when (val response = useCase.getRepresentatives(recordID)) {
        is ApiResult.Success -> {
            val response = response.data

            if (response != null) {
                val list = response.agentList.orEmpty()
                setState {
                    // Builds a new state instead of copying the old one, so any other fields take
                    // their defaults. A null agentList gives an empty services list, and null ids
                    // or names become empty strings.
                    FilterState(
                        loading = false,
                        services = list.map { FilterData(it.agentId.orEmpty(), it.agentFio.orEmpty()) }
                    )
                }
            } else {
                // The effect is sent from a new coroutine in viewModelScope, so this function goes
                // on to setState without waiting for it.
                viewModelScope.launch {
                    setEffect(FilterLoadState.Loading)
                }
                setState(HideErrorState)
            }
        }
        is ApiResult.HttpError -> {
           applySearch(response.error?.description)
        }
        is ApiResult.Failure -> {
            clearSearch()
        }
        is ApiResult.Loading -> {
            viewModelScope.launch {
                setEffect(FilterLoadState.Loading)
            }
            setState(HideLoadingState)
        }
        is ApiResult.Idle -> {
            viewModelScope.launch {
                setEffect(FilterLoadState.Empty)
            }
            setState(HideEmptyState)
        }
    }
}
