package app.navigation.args

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.RecordFiltersViewModel
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.edit_record.ResultState

/**
 * Loads representatives for filterId, which may be null and is passed on as is.
 */
internal suspend fun RecordFiltersViewModel.GetRepresentativesCoroutine(
    filterId: Int?
) {
    // Set before the request so loading stays on while it suspends.
    reduceState(RepresentativesLoadingReducer)

    when (val result = filterUseCase.getRepresentatives(filterId)) {
        is ApiResult.Success -> {
            val agents = result.data?.agentList
            when {
                // A null response body or agent list ends loading with the Idle effect.
                agents == null -> {
                    viewModelScope.launch { setEffect(ResultState.IdleState) }
                    reduceState(SetLoadingFalseOnEmpty)
                }
                // An empty agent list is shown as an empty filter list; it replaces the whole
                // state instead of copying it.
                agents.isEmpty() -> reduceState(SetEmptyAgentsState)
                else -> reduceState(MapAgentsToFilters(agents))
            }
        }
        is ApiResult.HttpError -> setResult(result.error?.description)
        is ApiResult.Failure -> setResult(null)
        is ApiResult.Loading -> {
            viewModelScope.launch { setEffect(ResultState.IdleState) }
            reduceState(SetLoadingFalse)
        }
        is ApiResult.Idle -> {
            viewModelScope.launch { setEffect(ResultState.LoadingState) }
            reduceState(SetLoadingFalseSecond)
        }
    }
}
