/*
 * Drives the library card request screen. Each action starts a coroutine on viewModelScope that
 * sets Loading, calls AccountSource, and turns the returned ApiResult into a new state and
 * sometimes a one-off effect. HTTP errors go through handleError, which picks the state and effect
 * by status code. The screen starts in Idle.
 */
package ru.valvaro.android.feature_library_card.presentation.send_request

import androidx.lifecycle.viewModelScope
import app.account.AccountSource
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.core_network.model.ErrorResponse

class LibraryCardSendRequestViewModel(
    val useCase: AccountSource
): BaseViewModel<LibraryCardSendRequestState, SendRequestAction, SendRequestEffect>(){

    override fun createInitialState(): LibraryCardSendRequestState {
        return LibraryCardSendRequestState.Idle
    }

    /**
     * Each action launches its own coroutine and none cancels an earlier one, so two quick actions
     * run two requests, and whichever finishes last sets the state last.
     */
    override fun handleAction(action: SendRequestAction) {
        when(action){
            SendRequestAction.ConnectSendAction -> {
                viewModelScope.launch {
                    // Loading is set before the suspend call, so the screen shows progress until
                    // one of the branches below replaces it.
                    setState { LibraryCardSendRequestState.Loading }
                    when (val res = useCase.connectCard()) {
                        is ApiResult.Failure -> setState { LibraryCardSendRequestState.Error.UnknownError }
                        is ApiResult.HttpError -> handleError(res.code, res.error)
                        is ApiResult.Idle -> {
                            // An Idle result resets the screen and reports an expired session as
                            // an effect rather than as an error state.
                            setState { LibraryCardSendRequestState.Idle }
                            setEffect(SendRequestEffect.SessionExpired)
                        }
                        is ApiResult.Loading -> {
                            setState { LibraryCardSendRequestState.Error.UnknownError }
                            setEffect(SendRequestEffect.CloseScreen)
                        }
                        is ApiResult.Success -> setState { LibraryCardSendRequestState.Error.ServerError }
                    }
                }
            }
            // DefaultAction calls disconnectCard and maps its result exactly as the connect branch
            // does.
            SendRequestAction.DefaultAction -> {
                viewModelScope.launch {
                    setState { LibraryCardSendRequestState.Loading }
                    when(val res = useCase.disconnectCard()){
                        is ApiResult.Failure -> setState { LibraryCardSendRequestState.Error.UnknownError }
                        is ApiResult.HttpError -> handleError(res.code, res.error)
                        is ApiResult.Idle -> {
                            setState { LibraryCardSendRequestState.Idle }
                            setEffect(SendRequestEffect.SessionExpired)
                        }
                        is ApiResult.Loading -> {
                            setState { LibraryCardSendRequestState.Error.UnknownError }
                            setEffect(SendRequestEffect.CloseScreen)
                        }
                        is ApiResult.Success -> setState { LibraryCardSendRequestState.Error.ServerError }
                    }
                }
            }
        }
    }

    // Maps an HTTP error code and its body to a screen state and effect.
    private fun handleError(code: Int?, response: ErrorResponse?) {
        // A null code, or any code not listed below, falls through to UnknownError.
        when(code) {
            400 -> setState { LibraryCardSendRequestState.Error.BadRequestError }
            // 401 returns to Idle and passes the body's description, which may be null, to NoUser.
            401 -> {
                setState { LibraryCardSendRequestState.Idle }
                setEffect(SendRequestEffect.NoUser(response?.description))
            }
            403 -> {
                // For 403, a missing body or a body without status counts as an expired session; a
                // body with status shows its description as a card error.
                if (response?.status == null) {
                    setState { LibraryCardSendRequestState.Idle }
                    setEffect(SendRequestEffect.SessionExpired)
                } else {
                    setState { LibraryCardSendRequestState.Idle }
                    setEffect(SendRequestEffect.CardError(response.description))
                }
            }
            // 409 and 418 share one branch: Idle plus CardError, whose description is null when
            // the body is missing.
            409, 418 -> {
                setState { LibraryCardSendRequestState.Idle }
                setEffect(SendRequestEffect.CardError(response?.description))
            }
            else -> setState { LibraryCardSendRequestState.Error.UnknownError }
        }
    }
}
