/*
 * Turns one card-status fetch into screen state and one-shot effects. A RefreshEvent launches a
 * coroutine in viewModelScope. The coroutine first shows NoCardState, then awaits
 * useCase.fetchStatus() and branches on each ApiResult variant. A successful payload becomes a
 * ConnectionState through its CardStatus label and its claim flag. HTTP codes map to fixed states
 * or effects, and the remaining cases return to IdleState. reset() is the shared fallback for
 * unusable or unknown results.
 */
package ru.valvaro.android.feature_library_card.presentation.main

import androidx.lifecycle.viewModelScope
import app.card.CardHolder
import app.card.CardStatus
import app.card.ConnectionState
import app.library.card.LibraryCardStatusSource
import app.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import network.result.ApiResult

class LibraryCardMainViewModel(
    private val useCase: LibraryCardStatusSource
) : BaseViewModel<LibraryCardState, LibraryCardEvent, LibraryCardEffect>() {

    override fun createInitialState(): LibraryCardState =
        LibraryCardState.IdleState

    /**
     * Only RefreshEvent does anything. Any other event is ignored, and each refresh starts its own
     * independent fetch.
     */
    override fun handleAction(action: LibraryCardEvent) {

            if (action is LibraryCardEvent.RefreshEvent){
                this.viewModelScope.launch {
                    // NoCardState stays visible while fetchStatus() is suspended. Every result
                    // branch below then replaces it.
                    setState {
                        LibraryCardState.NoCardState
                    }

                    when(val it = useCase.fetchStatus()){
                        is ApiResult.Success -> {
                            val data = it.data
                            // The label is trimmed before it is checked, so a cardState of "  "
                            // becomes "" and counts as missing.
                            val state = data?.cardState?.trim()
                            val requestProcessing = data?.claim
                            // Missing data, a blank label or a null claim flag cannot be mapped to
                            // a state, so each of these resets the screen.
                            if (data== null || state.isNullOrEmpty() ||  requestProcessing == null) {
                                reset()
                            } else {

                                // The claim flag picks between a steady state and a pending
                                // request. POSSIBLE_HOLDER with claim true gives
                                // ConnectionRequest, and with false gives Disconnected.
                                // ACTIVE_HOLDER with true gives DisconnectionRequest, and with
                                // false gives Connected. Any other label gives null.
                                val connectionState: ConnectionState? =
                                    when (CardStatus.fromLabel(state)) {
                                        CardStatus.POSSIBLE_HOLDER -> {
                                            // Either trimmed card number may be null when its
                                            // identifier or number is absent.
                                            val cardHolder = CardHolder(
                                                data.cardFromIrbisIdentifier?.lastCardNumber?.trim(),
                                                data.userCardIdentifier?.lastCardNumber?.trim()
                                            )
                                            if (requestProcessing) {
                                                ConnectionState.ConnectionRequest(
                                                    cardHolder
                                                )
                                            } else {
                                                ConnectionState.Disconnected(cardHolder)
                                            }
                                        }

                                        CardStatus.ACTIVE_HOLDER -> {
                                            val cardHolder = CardHolder(
                                                data.cardFromIrbisIdentifier?.lastCardNumber?.trim(),
                                                data.userCardIdentifier?.lastCardNumber?.trim()
                                            )
                                            if (requestProcessing) {
                                                ConnectionState.DisconnectionRequest(
                                                    cardHolder
                                                )
                                            } else {
                                                ConnectionState.Connected(
                                                    cardHolder
                                                )
                                            }
                                        }

                                        // EXPIRED_HOLDER maps exactly as ACTIVE_HOLDER does, so an
                                        // expired holder with claim false is shown as Connected.
                                        CardStatus.EXPIRED_HOLDER -> {
                                            val cardHolder = CardHolder(
                                                data.cardFromIrbisIdentifier?.lastCardNumber?.trim(),
                                                data.userCardIdentifier?.lastCardNumber?.trim()
                                            )
                                            if (requestProcessing) {
                                                ConnectionState.DisconnectionRequest(
                                                    cardHolder
                                                )
                                            } else {
                                                ConnectionState.Connected(
                                                    cardHolder
                                                )
                                            }
                                        }

                                        else -> {
                                            null
                                        }
                                    }

                                // A null here means the label matched none of the three handled
                                // statuses.
                                if (connectionState == null) {
                                    reset()
                                } else {
                                    setState {
                                        LibraryCardState.ConnectedState(
                                            connectionState
                                        )
                                    }
                                }
                            }
                        }

                        is ApiResult.Loading -> {
                            // The effect is emitted from a separate launch in viewModelScope. That
                            // coroutine is not a child of this one, so cancelling this coroutine
                            // does not cancel it.
                            setState {
                                LibraryCardState.IdleState
                            }
                            viewModelScope.launch {
                                this@LibraryCardMainViewModel.setEffect {
                                    LibraryCardEffect.ScanCardEffect
                                }
                            }
                        }

                        is ApiResult.Failure -> {
                            reset()
                        }

                        is ApiResult.HttpError -> {
                            // 409, 410 and 411 keep the connected screen and only change the
                            // ConnectionState. 401 and 403 go idle and emit an effect. Any other
                            // code resets.
                            when (it.code) {
                                409 -> {
                                    setState {
                                        LibraryCardState.ConnectedState(
                                            ConnectionState.Reconnecting
                                        )
                                    }
                                }

                                410 -> {
                                    setState {
                                        LibraryCardState.ConnectedState(
                                            ConnectionState.Failed
                                        )
                                    }
                                }

                                411 -> {
                                    setState {
                                        LibraryCardState.ConnectedState(
                                            ConnectionState.Idle
                                        )
                                    }
                                }

                                // The NoUserEffect message comes from the error description and
                                // may be null.
                                401 -> {
                                    setState {
                                        LibraryCardState.IdleState
                                    }
                                    viewModelScope.launch {
                                        this@LibraryCardMainViewModel.setEffect {
                                            LibraryCardEffect.NoUserEffect(message = it.error?.description)
                                        }
                                    }
                                }

                                403 -> {
                                    setState {
                                        LibraryCardState.IdleState
                                    }
                                    viewModelScope.launch {
                                        this@LibraryCardMainViewModel.setEffect {
                                            LibraryCardEffect.BackEffect
                                        }
                                    }
                                }

                                else -> {
                                    reset()
                                }
                            }
                        }

                        is ApiResult.Idle -> {
                            // An Idle result sends the user back, the same as a 403 response.
                            setState {
                                LibraryCardState.IdleState
                            }

                            viewModelScope.launch {
                                this@LibraryCardMainViewModel.setEffect {
                                    LibraryCardEffect.BackEffect
                                }
                            }
                        }
                    }
                }

            }

    }

    /**
     * reset() is public and can also be called from outside this coroutine. Unlike the branches
     * above, it sets the effect directly rather than from a new launch.
     */
    fun reset(){
        setState {
            LibraryCardState.IdleState
        }
        this.setEffect {
            LibraryCardEffect.DismissEffect
        }
    }

}
