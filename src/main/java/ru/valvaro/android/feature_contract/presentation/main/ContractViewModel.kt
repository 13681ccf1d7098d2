/*
 * Turns an OnViewLoaded action into a paged contract stream from the repository and publishes each
 * emitted snapshot as a ContractsList state.
 */
package ru.valvaro.android.feature_contract.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.ui.base.BaseViewModel
import contracts2.ContractsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class ContractViewModel(
    private val useCase: ContractsRepository,
) : BaseViewModel<ContractState, ContractAction, Nothing>() {

    override fun createInitialState(): ContractState = ContractState.Idle

    /**
     * Starts true and becomes false when the first snapshot arrives; nothing sets it back, so a
     * later OnViewLoaded leaves it false.
     */
    var isLoading = true
        private set

    override fun handleAction(action: ContractAction) {
        when (action) {
            is ContractAction.OnViewLoaded -> {
                viewModelScope.launch {
                    // cachedIn shares the paged data within viewModelScope, so it can be collected
                    // again without reloading from the repository.
                    val sourceFlow =
                        useCase.getContract(action.filter).cachedIn(viewModelScope)

                    // collectLatest drops work on an older snapshot once a newer one arrives; each
                    // OnViewLoaded launches another such collector.
                    sourceFlow.collectLatest { contracts ->
                        isLoading = false
                        setState { ContractState.ContractsList(contracts = contracts) }
                    }
                }
            }
        }
    }
}
