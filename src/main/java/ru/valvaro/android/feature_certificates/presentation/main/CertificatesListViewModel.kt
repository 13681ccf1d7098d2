/*
 * Drives the certificates list screen. A load action cancels any earlier load, shows the empty
 * state, then streams paged certificates for the given filters into state. Once the first page
 * arrives, further loads are ignored until the filter screen is opened, which allows loading again
 * and resets state to Loading.
 */
package ru.valvaro.android.feature_certificates.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.ui.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import certificates.CertificatesRepository

class CertificatesListViewModel(
    private val useCase: CertificatesRepository
) : BaseViewModel<ListState, ListAction, Nothing>() {

    /**
     * Cleared on the first emitted page and set again only by OpenFilterScreen, so repeated
     * LoadCertificates actions do not restart a load that has already delivered data.
     */
    private var loadAllowed = true

    private var loadJob: Job? = null

    override fun createInitialState(): ListState = ListState.ErrorState

    override fun handleAction(action: ListAction) {
        when (action) {
            is ListAction.LoadCertificates -> {
                if (loadAllowed) {
                    // Cancelling first keeps at most one collection running, and also ends the
                    // cachedIn scope of the older load.
                    loadJob?.cancel()
                    loadJob = viewModelScope.launch {
                        updateState { ListState.EmptyState }
                        // cachedIn keeps the paging data alive while this load is active, and
                        // collectLatest drops work on an older emission when a newer one arrives.
                        useCase.getCertificates(action.filters).cachedIn(this).collectLatest {
                            loadAllowed = false
                            updateState { ListState.CertificatesList(it) }
                        }
                    }
                }
            }
            is ListAction.OpenFilterScreen -> {
                loadAllowed = true
                updateState(ResetStateReducer)
            }
        }
    }
}
