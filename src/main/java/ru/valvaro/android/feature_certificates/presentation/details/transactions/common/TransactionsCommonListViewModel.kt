/*
 * Turns each list action into a paged stream from the repository and publishes every emitted page
 * stream as list state. The three branches follow the same steps and share one loadingAllowed
 * flag, so once any stream has emitted, every later action of any kind is ignored for the view
 * model's lifetime.
 */
package ru.valvaro.android.feature_certificates.presentation.details.transactions.common

import androidx.lifecycle.viewModelScope

import androidx.paging.cachedIn
import app.ui.base.BaseViewModel

import certificates.CertificatesRepository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TransactionsCommonListViewModel(
    private val useCase: CertificatesRepository
) : BaseViewModel<ListState, ListAction, Nothing>() {

    /**
     * Turned off inside collect rather than at launch, so actions arriving before the first
     * emission still start their own loads.
     */
    private var loadingAllowed: Boolean = true

    override fun createInitialState(): ListState {
        return ListState.InitialState
    }

    override fun handleAction(action: ListAction) {
        when (action) {

            is ListAction.GetTransactionsSellerList -> {
                if (loadingAllowed) {
                    viewModelScope.launch {
                        // Clears the previously shown list before the new stream emits anything.
                        setState { ListState.ClearedState }
                        // cachedIn keeps loaded pages in viewModelScope, so a UI that collects
                        // again reuses them instead of reloading, while collect suspends for as
                        // long as the stream stays active.
                        useCase.getTransactionsSeller(action.request).cachedIn(viewModelScope).collect {
                            loadingAllowed = false
                            setState { ListState.TransactionsSellerList(it) }
                        }
                    }
                }
            }

            is ListAction.GetTransactionsPlacesList -> {
                if (loadingAllowed) {
                    viewModelScope.launch {
                        setState { ListState.ClearedState }
                        useCase.getTransactionsPlaces(action.request).cachedIn(viewModelScope).collect {
                            loadingAllowed = false
                            setState { ListState.TransactionsPlacesList(it) }
                        }
                    }
                }
            }

            is ListAction.GetTransactionsProductsList -> {
                if (loadingAllowed) {
                    viewModelScope.launch {
                        setState { ListState.ClearedState }
                        useCase.getTransactionsProducts(action.request).cachedIn(viewModelScope).collect {
                            loadingAllowed = false
                            setState { ListState.TransactionsProductsList(it) }
                        }
                    }
                }
            }
        }
    }

}
