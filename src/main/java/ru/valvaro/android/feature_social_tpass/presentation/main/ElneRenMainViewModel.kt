/*
 * Loads a status through ElneRenSource and turns each ApiResult into a state value of type
 * ElneRenMainEffect, usually also sending a one-off ElneRenMainState. handleAction starts
 * getElneRenStatus in viewModelScope, which sets ReloadEffect, awaits getElneRen, then sets a
 * final state. A successful body is reduced to one answer string, matched against
 * HistoryAvailabilityCheck entries and mapped to a PassAccessState that is stored together with
 * the alert. Failures and unhandled HTTP codes end in handleFailure.
 */
package ru.valvaro.android.feature_social_tpass.presentation.main

import androidx.lifecycle.viewModelScope
import availability.HistoryAvailabilityCheck
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import app.ui.base.BaseViewModel
import network.result.ApiResult
import passaccess.PassAccessState
import app.solnelin.ElneRenSource

class ElneRenMainViewModel(
    private val useCase: ElneRenSource,
) : BaseViewModel<ElneRenMainEffect, ElneRenMainAction, ElneRenMainState>() {

    /**
     * Starts closed, and nothing is requested until a LoadAction arrives.
     */
    override fun createInitialState(): ElneRenMainEffect {
        return ElneRenMainEffect.CloseEffect
    }

    override fun handleAction(action: ElneRenMainAction) {
        // Other actions are ignored, and each LoadAction launches a new coroutine, so repeated
        // actions run their requests side by side.
        if (action == ElneRenMainAction.LoadAction) {
            getElneRenStatus()
        }
    }

    private fun getElneRenStatus() {
        viewModelScope.launch {
            // This is set before the suspending call so that ReloadEffect holds while it waits,
            // and every branch below replaces it.
            setState { ElneRenMainEffect.ReloadEffect }
            when (val response = useCase.getElneRen()) {
                is ApiResult.Idle -> {
                    setState { ElneRenMainEffect.CloseEffect }
                    sendEffect(ElneRenMainState.InitialState)
                }

                is ApiResult.Loading -> {
                    setState { ElneRenMainEffect.CloseEffect }
                    sendEffect(ElneRenMainState.ContentState)
                }

                is ApiResult.Success -> {
                    val body = response.data
                    if (body != null) {
                        val alert = body.alert
                        // A null status falls back to availMessage and then to the literal, which
                        // is matched against the checks like any other answer.
                        val qrAvailabilityAnswer = body.status ?: body.availMessage ?: "UNKNOWN_STATUS"

                        // The first check whose value occurs in the answer wins; otherwise UNKNOWN
                        val passAvailabilityState =
                            when (HistoryAvailabilityCheck.values()
                                .firstOrNull { qrAvailabilityAnswer.contains(it.value) }
                                ?: HistoryAvailabilityCheck.UNKNOWN) {
                                HistoryAvailabilityCheck.AVAILABLE -> {
                                    // The card number keeps only the digits of the whole answer,
                                    // so an answer containing "No 12 34" gives "1234", and an
                                    // answer without digits gives an empty string.
                                    PassAccessState.EkzhAccess(
                                        cardNumber = qrAvailabilityAnswer.filter { it.isDigit() },
                                        message = qrAvailabilityAnswer
                                    )
                                }

                                HistoryAvailabilityCheck.UNAVAILABLE -> {
                                    PassAccessState.NoAccess(qrAvailabilityAnswer)
                                }

                                HistoryAvailabilityCheck.BLOCKED -> {
                                    PassAccessState.Blocked(qrAvailabilityAnswer)
                                }

                                HistoryAvailabilityCheck.EXPIRED -> {
                                    PassAccessState.Expired(qrAvailabilityAnswer)
                                }

                                HistoryAvailabilityCheck.MESSAGE -> {
                                    PassAccessState.Access(qrAvailabilityAnswer)
                                }

                                HistoryAvailabilityCheck.UNKNOWN -> {
                                    null
                                }
                            }
                        when (passAvailabilityState) {
                            null -> {
                                // When no check matches, the outcome is the EmptyState effect plus
                                // the closed state, the same as for a null body.
                                sendEffect(ElneRenMainState.EmptyState)
                                setState { ElneRenMainEffect.CloseEffect }
                            }

                            else -> {
                                setState {
                                    // The alert is passed on as the body gave it, and no effect is
                                    // sent on this path.
                                    ElneRenMainEffect.ElneRen(
                                        passAvailabilityState,
                                        alert
                                    )
                                }
                            }
                        }
                    } else {
                        sendEffect(ElneRenMainState.EmptyState)
                        setState { ElneRenMainEffect.CloseEffect }
                    }
                }

                is ApiResult.Failure -> {
                    // A transport-level failure has the same outcome as an unhandled HTTP code.
                    handleFailure()
                }

                is ApiResult.HttpError -> {
                    // Only 410 and 403 get their own handling, and any other code goes to
                    // handleFailure.
                    when (response.code) {
                        // No user state
                        HttpURLConnection.HTTP_GONE -> {
                            // The description comes from the error object, which may be absent, so
                            // NoUser can carry null.
                            val message = response.error?.description
                            setState { ElneRenMainEffect.CloseEffect }
                            sendEffect(ElneRenMainState.NoUser(message))
                        }

                        // Access denied
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            setState { ElneRenMainEffect.CloseEffect }
                            // A 403 sends the same InitialState effect as an Idle result.
                            sendEffect(ElneRenMainState.InitialState)
                        }

                        else -> handleFailure()
                    }
                }
            }
        }
    }

    /**
     * Closes the state and emits LoadingState through setEffect, unlike the other branches, which
     * use sendEffect.
     */
    fun handleFailure() {
        setState { ElneRenMainEffect.CloseEffect }
        setEffect { ElneRenMainState.LoadingState }
    }
}
