package app.recordfilter.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.FilterLoadState
import ru.valvaro.android.feature_sign_up_event.presentation.available_events.creating_record.list_filter.RecordFilterListViewModel

/**
 * Same mapping as getContractAgreements, but there is no page and loading is not set before the
 * request.
 */
suspend fun RecordFilterListViewModel.getRecipient(query: String, filterKey: String) {
    val result = useCase.getRecipient(query, filterKey)
    when (result) {
        is ApiResult.Success -> {
            result.data?.personsList?.let {
                reduceState(SetPersonsReducer(it))
            } ?: run {
                viewModelScope.launch { setEffect(FilterLoadState.Loading) }
                reduceState(SetEmptyContractsReducer)
            }
        }
        is ApiResult.Loading -> {
            viewModelScope.launch { setEffect(FilterLoadState.Loading) }
            reduceState(SetLoadingStateReducer)
        }

        is ApiResult.HttpError -> {
            showError(result.error?.description)
        }

        is ApiResult.Failure -> {
            handleFailure()
        }

        is ApiResult.Idle -> {
            // Idle ends in the Empty effect, handled by EventCollector.
            viewModelScope.launch { setEffect(FilterLoadState.Empty) }
            reduceState(SetIdleStateReducer)
        }
    }
}
