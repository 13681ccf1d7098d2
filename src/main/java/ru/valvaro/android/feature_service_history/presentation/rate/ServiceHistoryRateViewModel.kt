package ru.valvaro.android.feature_service_history.presentation.rate

import androidx.lifecycle.viewModelScope
import app.history.ServiceHistoryRateState
import app.ui.base.BaseViewModel
import app.ui.base.ViewEffect
import javax.inject.Inject
import kotlinx.coroutines.launch
import services2.RateService

internal class ServiceHistoryRateViewModel @Inject constructor(
    private val rateServiceUC: RateService
) : BaseViewModel<ServiceHistoryRateState, RateAction, ViewEffect>() {

    /**
     * The false argument is the loading flag, so the screen starts idle.
     */
    override fun createInitialState(): ServiceHistoryRateState =
        ServiceHistoryRateState(false)


    override fun handleAction(action: RateAction) {
        when (action) {
            is RateAction.OnRateService -> {
                viewModelScope.launch {
                    // Loading is shown for the duration of the call and cleared before the result
                    // effect. The progress indicator is therefore hidden before navigating to the
                    // result.
                    updateState { ServiceHistoryRateState(true) }
                    val isSuccess = rateServiceUC(action.request)
                    updateState { ServiceHistoryRateState(false) }
                    setEffect { RateState.NavigateToRateResult(isSuccess) }
                }
            }
        }
    }
}
