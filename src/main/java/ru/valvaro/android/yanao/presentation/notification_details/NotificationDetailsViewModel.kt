/*
 * Marks a notification as read on the server and maps the outcome onto screen state and effects.
 * Each action sets LoadingState, calls repo.saveNotification in viewModelScope, then picks a
 * reducer from the ApiResult. Only Success ends in LoadedState. Every other outcome returns to
 * IdleState and first sends an effect. A null id skips the call and reports an error at once.
 */
package ru.valvaro.android.yanao.presentation.notification_details

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import network.result.ApiResult
import servicehistory.di.MainRepository
import ru.valvaro.android.yanao.domain.entity.NotificationsSaveRequest

class NotificationDetailsViewModel(
    private val repo: MainRepository
) : BaseViewModel<
        NotificationDetailsState,
        NotificationDetailsAction,
        NotificationDetailsEffect>() {

    override fun createInitialState() = NotificationDetailsState.IdleState

    override fun handleAction(action: NotificationDetailsAction) {
        when (action) {
            is NotificationDetailsAction.OnReadNotification -> {
                // A null id never reaches the repository. The run branch below sends an Error with
                // no message right away, outside any coroutine.
                action.notificationId?.let {
                    // Each action starts its own coroutine; nothing here merges or cancels an
                    // earlier request for the same id.
                    viewModelScope.launch {
                        // LoadingState is set before the suspending call, so the screen shows the
                        // pending request while it runs.
                        setState(LoadingStateUpdate)
                        val result = repo.saveNotification(
                            NotificationsSaveRequest(
                                notifId = it
                            )
                        )

                        when (result) {
                            is ApiResult.Success -> setState(LoadedStateUpdate)

                            is ApiResult.HttpError -> {
                                // The message is the server's description, or null when either
                                // result.error or its description is null. The effect is sent
                                // before the state returns to IdleState.
                                sendEffect {
                                    NotificationDetailsEffect.Error(
                                        message = result.error?.description
                                    )
                                }
                                setState(HttpErrorStateUpdate)
                            }

                            is ApiResult.Failure -> {
                                sendEffect {
                                    NotificationDetailsEffect.Error(
                                        message = null
                                    )
                                }
                                setState(FailureStateUpdate)
                            }

                            // A Loading result from the finished call asks the view to show
                            // loading, while the state itself resets to IdleState.
                            ApiResult.Loading -> {
                                sendEffect {
                                    NotificationDetailsEffect.ShowLoading
                                }
                                setState(LoadingResultStateUpdate)
                            }

                            // An Idle result is reported as ShowSuccess, yet the state goes to
                            // IdleState, not LoadedState.
                            ApiResult.Idle -> {
                                sendEffect {
                                    NotificationDetailsEffect.ShowSuccess
                                }
                                setState(IdleResultStateUpdate)
                            }
                        }
                    }
                } ?: run {
                    sendEffect {
                        NotificationDetailsEffect.Error(
                            message = null
                        )
                    }
                    setState(FailureStateUpdate)
                }
            }
        }
    }
}
