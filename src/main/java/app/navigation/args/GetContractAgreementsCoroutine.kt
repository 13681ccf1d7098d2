/*
 * Loads contract agreements for the filter screen and feeds the result into the view model's state
 * and effects. The state is set to loading first, then the use case is called once and the code
 * branches on the ApiResult. A contract list replaces the filter options. A missing list, Loading
 * or Idle clears loading and sends an effect from a separate viewModelScope coroutine.
 */
package app.navigation.args

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.ResultState

internal suspend fun RecordFiltersViewModel.GetContractAgreementsCoroutine(
    firstKey: String,
    secondKey: String,
    limit: Int?
) {
    // This runs before the request, so loading stays on while the call suspends.
    reduceState(ContractAgreementsLoadingReducer)

    // The HttpError and Failure branches only call setResult. HttpError passes a description that
    // may be null. Neither branch resets loading here.
    when (val result = filterUseCase.getAgreements(firstKey, secondKey, limit)) {
        is ApiResult.Success -> {
            result.data?.contractsList?.let { contracts ->
                reduceState(MapContractsToFilters(contracts))
            } ?: run {
                // No contract list in the response: reset the result and stop loading
                viewModelScope.launch { setEffect(ResultState.IdleState) }
                reduceState(SetLoadingFalseOnEmpty)
            }
        }
        is ApiResult.Loading -> {
            viewModelScope.launch { setEffect(ResultState.IdleState) }
            reduceState(SetLoadingFalse)
        }
        is ApiResult.HttpError -> setResult(result.error?.description)
        is ApiResult.Failure -> setResult(null)
        is ApiResult.Idle -> {
            viewModelScope.launch { setEffect(ResultState.LoadingState) }
            reduceState(SetLoadingFalseSecond)
        }
    }
}
