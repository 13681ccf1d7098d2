/*
 * Handles rate-screen actions, keeping a ServiceHistoryRateState that starts as
 * ServiceHistoryRateState(false) and emitting RateState effects. OnRateService runs
 * RateServiceCoroutine in viewModelScope with the action's request, so the work is cancelled if
 * the ViewModel is cleared.
 */
package ru.valvaro.android.feature_service_history.presentation.rate

import androidx.lifecycle.viewModelScope
import app.history.ServiceHistoryRateState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.history.RateServiceCoroutine
import services2.ServiceHolder

internal class ServiceHistoryRateViewModel @Inject constructor(
    val rateServiceUseCase: ServiceHolder
) : BaseViewModel<ServiceHistoryRateState, RateAction, RateState>() {

    override fun createInitialState(): ServiceHistoryRateState =
        ServiceHistoryRateState(false)


    override fun handleAction(action: RateAction) {
        when (action) {
            is RateAction.OnRateService -> {
                // Passing this ViewModel lets the coroutine reach its state and effects while it
                // works on the request.
                viewModelScope.launch { RateServiceCoroutine(this@ServiceHistoryRateViewModel, action.request) }
            }
        }
    }
}
