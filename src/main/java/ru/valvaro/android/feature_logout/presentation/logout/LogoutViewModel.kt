/*
 * Runs the logout screen's state flow. A Dismiss action sets the loading state, calls the
 * repository's logout inside viewModelScope, then maps each ApiResult variant to a new state or
 * reducer. On HttpError, Failure and Loading results, a one-off effect is also sent through
 * effectChannel from a separately launched coroutine, so updateState runs right after without
 * waiting for the send.
 */
package ru.valvaro.android.feature_logout.presentation.logout

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.logout.LogoutRepository
import kotlinx.coroutines.launch
import network.result.ApiResult

class LogoutViewModel(
    private val repository: LogoutRepository
) : BaseViewModel<LogoutState, LogoutAction, LogoutEffect>() {

    override fun createInitialState(): LogoutState = LogoutState.IdleState

    override fun handleAction(action: LogoutAction) {
        when (action) {
            LogoutAction.Dismiss -> {
                // Running in viewModelScope ties the logout call to this view model's lifetime, so
                // clearing the view model cancels it.
                viewModelScope.launch {
                    updateState {
                        LogoutState.LoadingState
                    }
                    // Binding the result to a name lets the HttpError branch read its error
                    // description.
                    when (val result = repository.logout()) {
                        is ApiResult.Success -> {
                            updateState {
                                LogoutState.DoneState
                            }
                        }

                        is ApiResult.HttpError -> {

                            viewModelScope.launch {
                                // A missing error body sends Error(null), the same effect the
                                // Failure branch sends.
                                effectChannel.send(
                                    LogoutEffect.Error(result.error?.description)
                                )
                            }
                            updateState(ResetStateReducer)
                        }

                        is ApiResult.Failure -> {
                            viewModelScope.launch {
                                effectChannel.send(
                                    LogoutEffect.Error(null)
                                )
                            }
                            updateState(IdleStateReducer)
                        }

                        ApiResult.Loading -> {
                            viewModelScope.launch {
                                effectChannel.send(
                                    LogoutEffect.HiddenEffect
                                )
                            }
                            updateState(ClearStateReducer)
                        }

                        ApiResult.Idle -> {
                            // An Idle result ends in DoneState, the same as Success.
                            updateState { LogoutState.DoneState }
                        }
                    }
                }
            }
        }
    }
}
