/*
 * Runs one service-rating request and turns its outcome into a UI state change plus a one-shot
 * effect. The view model first gets a loading state, then the request goes through the use case,
 * and each ApiResult branch swaps the loading state for a non-loading one before launching an
 * effect in viewModelScope.
 */
package app.history

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.presentation.rate.RateState
import ru.valvaro.android.feature_service_history.presentation.rate.ServiceHistoryRateViewModel

internal suspend fun RateServiceCoroutine(vm: ServiceHistoryRateViewModel, request: ServiceHistoryRateRequest) {
    // Loading is set before the suspending call so the loader collector shows it for the whole
    // request.
    vm.reduceState(ShowLoadingStateReducer)

    when(val result = vm.rateServiceUseCase.getServiceHistory().rateServiceHistory(request)) {
        is ApiResult.Failure -> {
            vm.reduceState(ResetLoadingStateReducer)
            vm.viewModelScope.launch(block = app.ui.base.SetEffectCoroutine(vm, RateState.NavigateToRateResult(false)))
        }
        is ApiResult.HttpError -> {
            vm.reduceState(ResetLoadingStateReducer)
            vm.viewModelScope.launch(block = app.ui.base.SetEffectCoroutine(vm, RateState.NavigateToRateResult(false)))
        }
        // Idle leaves the function without reducing state or emitting any effect.
        ApiResult.Idle -> return
        // Loading as a final result clears the loader and emits InitialState, which the effect
        // collector shows as a connection error dialog.
        ApiResult.Loading -> {
            vm.reduceState(IdleStateReducer)
            vm.viewModelScope.launch(block = app.ui.base.SetEffectCoroutine(vm, RateState.InitialState))
        }
        is ApiResult.Success -> {
            vm.reduceState(DismissLoadingReducer)
            vm.viewModelScope.launch(block = app.ui.base.SetEffectCoroutine(vm, RateState.NavigateToRateResult(true)))
        }
    }
}
