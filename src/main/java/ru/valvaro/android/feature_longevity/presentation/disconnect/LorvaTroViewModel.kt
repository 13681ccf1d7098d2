/*
 * Loads a list of disconnect reasons from LongevityDataSource and sends the chosen one back,
 * reporting progress through LorvaTroState and one-off events through LorvaTroEffect. Each action
 * launches a coroutine in viewModelScope that first sets LoadingState, then maps the ApiResult of
 * its call onto a new state and sometimes an effect. Both flows share handleError and showError
 * for failures.
 */
package ru.valvaro.android.feature_longevity.presentation.disconnect

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import model.disconnect.ReasonDisconnect
import network.result.ApiResult
import ru.valvaro.android.core_network.model.ErrorResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse
import app.longevity2.LongevityDataSource

class LorvaTroViewModel(
    private val useCase: LongevityDataSource,
) : BaseViewModel<LorvaTroState, LorvaTroAction, LorvaTroEffect>()
{

    val reasons = arrayListOf<ReasonDisconnect>()

    override fun createInitialState(): LorvaTroState {
        return LorvaTroState.IdleState
    }

    override fun handleAction(action: LorvaTroAction) {
        when (action) {
            LorvaTroAction.OnStartAction -> {
                viewModelScope.launch {
                    // LoadingState is set before the suspend call so it covers the whole request;
                    // every branch below then replaces it.
                    setState { LorvaTroState.LoadingState }
                    when (val res = useCase.fetchDecline()) {
                        is ApiResult.Success -> {
                            val data = res.data
                            // A success with a null body is handled like a failure: a generic
                            // Error effect and a return to IdleState.
                            if (data != null) {
                                setState {
                                    LorvaTroState.Reasons(data.list)
                                }
                            } else {
                                showError(null)
                            }
                        }

                        is ApiResult.HttpError -> handleError(res.code, res.error)
                        is ApiResult.Failure -> showError(null)
                        ApiResult.Loading -> {
                            sendEffect(LorvaTroEffect.ShowSuccessEffect)
                            setState { LorvaTroState.IdleState }
                        }
                        ApiResult.Idle -> {
                            setState { LorvaTroState.IdleState }
                            sendEffect(LorvaTroEffect.DismissEffect)
                        }
                    }
                }
            }
            is LorvaTroAction.OnSendClicked -> {
                viewModelScope.launch {
                    setState { LorvaTroState.LoadingState }
                    // The reason from the action is passed unchanged to changeStatus; any Success,
                    // whatever its body, ends in SendResult(success = true).
                    when (val res = useCase.changeStatus(action.reason)) {
                        is ApiResult.Success -> {
                            setState { LorvaTroState.SendResult(success = true) }
                        }
                        is ApiResult.HttpError -> handleError(res.code, res.error)
                        is ApiResult.Failure -> showError(null)
                        ApiResult.Loading -> {
                            sendEffect(LorvaTroEffect.ShowSuccessEffect)
                            setState { LorvaTroState.IdleState }
                        }
                        ApiResult.Idle -> {
                            setState { LorvaTroState.IdleState }
                            sendEffect(LorvaTroEffect.DismissEffect)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: code 401 gives SendResult(success = false) with no error effect, while code 500
     * sends Error with the body's description (null when the body is null) and returns to
     * IdleState. A null code also takes the else branch.
     */
    fun handleError(code: Int?, response: ErrorResponse?) {
        when (code) {
            401, 418 -> setState { LorvaTroState.SendResult(success = false) }

            else -> {
                setEffect { LorvaTroEffect.Error(response?.description) }
                setState { LorvaTroState.IdleState }
            }
        }
    }

    // The message is not used; a generic error effect is sent.
    fun showError(message: String?) {
        sendEffect(LorvaTroEffect.Error(null))
        setState { LorvaTroState.IdleState }
    }


}
