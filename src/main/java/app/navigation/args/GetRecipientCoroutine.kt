/*
 * Loads person filters and feeds the result into the view model's state and effects. It follows
 * the contract agreements flow but does not set loading first. A person list replaces the filter
 * options. A missing list or Loading sends IdleState, Idle sends LoadingState, and all three clear
 * loading. HttpError passes its description, which may be null, to setResult, and Failure passes
 * null.
 */
package app.navigation.args

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.ResultState

internal suspend fun RecordFiltersViewModel.GetRecipientCoroutine(
    firstKey: String,
    secondKey: String
) {

    // No loading reducer runs before this call. Loading changes only when a branch below resets
    // it.
    when (val result = filterUseCase.getRecipientFilters(firstKey, secondKey)) {
        is ApiResult.Success -> {
            result.data?.personsList?.let { persons ->
                reduceState(MapPersonsToFilters(persons))
            } ?: run {
                // No person list in the response: reset the result and stop loading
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
