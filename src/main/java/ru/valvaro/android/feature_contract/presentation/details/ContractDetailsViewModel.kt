/*
 * Loads a contract's sub-contracts when asked and turns each repository result into a screen state
 * plus, on every outcome except success, a one-off event. Each LoadSubContracts action launches a
 * coroutine in viewModelScope, so the request runs off the action call. Only a Success carrying
 * non-null data clears canLoad, so after any other outcome a later action repeats the request.
 */
package ru.valvaro.android.feature_contract.presentation.details

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import contracts2.ContractsRepository
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.SubContractRequest

class ContractDetailsViewModel(
    private val useCase: ContractsRepository,
) : BaseViewModel<DetailState, DetailAction, DetailEvent>() {

    // Cleared after the first successful load so sub-contracts are fetched only once
    private var canLoad = true

    override fun createInitialState(): DetailState {
        return DetailState.Loading
    }

    override fun handleAction(action: DetailAction) {
        when (action) {
            is DetailAction.LoadSubContracts -> {
                if (canLoad) {
                    viewModelScope.launch {
                        // While the request runs the state is Empty, not Loading.
                        setState { DetailState.Empty }
                        val request = SubContractRequest(action.contractId)
                        when (val result = useCase.getSubContracts(request)) {
                            is ApiResult.Success -> {
                                // A Success with null data counts as a failure and leaves canLoad
                                // true, so the load can be retried.
                                result.data?.let { subContracts ->
                                    canLoad = false
                                    setState { DetailState.SubContracts(subContracts) }
                                } ?: run {
                                    onLoadFailed()
                                }
                            }

                            is ApiResult.HttpError -> {
                                // The description is null when the error carries none; the event
                                // is still sent.
                                sendEffect { DetailEvent.Error(result.error?.description) }
                                setState { DetailState.Loading }
                            }

                            ApiResult.Idle -> {
                                sendEffect { DetailEvent.Dismissed }
                                setState { DetailState.Loading }
                            }

                            // Unlike the other branches, the state is set before the event is
                            // sent.
                            ApiResult.Loading -> {
                                setState { DetailState.Loading }
                                sendEffect { DetailEvent.Completed }
                            }

                            is ApiResult.Failure -> {
                                onLoadFailed()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the Failure branch and the null-data Success branch; it sends an Error with no
     * message and puts the state back to Loading.
     */
    fun onLoadFailed() {
        sendEffect { DetailEvent.Error(null) }
        setState { DetailState.Loading }
    }
}
