/*
 * Loads paged transactions for the list screen. A list request sets Loading, then each paging
 * snapshot from the repository is cached in the view model scope and becomes a TransactionsList
 * state.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseAction
import app.ui.base.BaseViewModel
import certificates.CertificatesRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TransactionsListViewModel(
    private val useCase: CertificatesRepository
) : BaseViewModel<TransactionsListState, BaseAction, Nothing>() {

    // Cleared once the first list arrives; later requests are ignored.
    private var shouldLoad: Boolean = true

    override fun createInitialState(): TransactionsListState {
        return TransactionsListState.Initial
    }

    override fun handleAction(action: BaseAction) {
        // Every action reaching this view model must be a TransactionsListAction, or the cast
        // throws.
        when (val listAction = action as TransactionsListAction) {
            is TransactionsListAction.GetTransactionsList -> {
                if (shouldLoad) {
                    viewModelScope.launch {
                        setState { TransactionsListState.Loading }

                        // cachedIn keeps the paging data alive in viewModelScope across
                        // configuration changes. collectLatest cancels work on an older snapshot
                        // once a newer one arrives.
                        useCase.getTransactions(listAction.request)
                            .cachedIn(viewModelScope)
                            .collectLatest { result ->
                                shouldLoad = false
                                setState { TransactionsListState.TransactionsList(result) }
                            }
                    }
                }
            }
        }
    }
}
