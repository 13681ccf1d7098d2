/*
 * Runs the connect request when a Retry action arrives and turns its ApiResult into a SendState
 * for the screen, plus a one-off ConnectState effect for some outcomes. State goes from Idle to
 * Sending before the call, then to SendResult or back to Idle. State changes go through
 * updateState and effects through sendEffect, both from BaseViewModel.
 */
package ru.valvaro.android.feature_longevity.presentation.connect

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.launch
import network.result.ApiResult
import longevity3.LongevityStatusChangeSource

class LongevityConnectViewModel(
    private val useCase: LongevityStatusChangeSource
) : BaseViewModel<SendState, ConnectEvent, ConnectState>() {

    override fun createInitialState(): SendState = SendState.Idle

    override fun handleAction(action: ConnectEvent) {
        when (action) {
            ConnectEvent.Retry -> {
                viewModelScope.launch {
                    // Sending holds for the whole suspended call, and every branch below replaces
                    // it.
                    updateState { SendState.Sending }
                    useCase.changeStatus().apply {
                        when (this) {
                            is ApiResult.Success -> {
                                updateState { SendState.SendResult(true) }
                            }

                            is ApiResult.HttpError -> {
                                // These codes end as an unsuccessful result instead of an error
                                if (code == 401 ||
                                    code == 418
                                ) {
                                    // SendResult(false) tells the UI the connect was refused, without
                                    // raising an error effect.
                                    updateState { SendState.SendResult(false) }
                                } else {
                                    // Any other HTTP code, such as 500, emits an Error effect with
                                    // the error's description, or null when there is none, and
                                    // returns the state to Idle.
                                    sendEffect(ConnectState.Error(error?.description))
                                    updateState { SendState.Idle }
                                }
                            }

                            is ApiResult.Failure -> {
                                // A Failure carries no message here, so the Error effect gets
                                // null.
                                sendEffect(ConnectState.Error(null))
                                updateState { SendState.Idle }
                            }

                            ApiResult.Idle -> {
                                sendEffect(ConnectState.Idle)
                                updateState { SendState.Idle }
                            }

                            // Unlike the other branches, the state is reset to Idle before the
                            // effect, which here is Connected.
                            ApiResult.Loading -> {
                                updateState { SendState.Idle }
                                sendEffect(ConnectState.Connected)
                            }
                        }
                    }
                }
            }
        }
    }
}
