/*
 * Turns a LoadStatuses action into paged certificate statuses from the repository, moving state
 * from NoData through Loading to a list holding each PagingData emission.
 */
package ru.valvaro.android.feature_certificates.presentation.details.statuses

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.ui.base.BaseViewModel
import certificates.CertificatesRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class StatusesListViewModel(
    private val useCase: CertificatesRepository,
) : BaseViewModel<StatusesListState, StatusesListAction, Nothing>() {
    // Statuses are requested only until the first page data arrives
    private var isLoading = true
    override fun createInitialState(): StatusesListState = StatusesListState.NoData

    override fun handleAction(action: StatusesListAction) {
        when (action) {
            is StatusesListAction.LoadStatuses -> {
                if (isLoading) {
                    viewModelScope.launch {
                        // Loading is set before the repository call, so the screen leaves NoData
                        // at once.
                        setState { StatusesListState.Loading() }
                        useCase.getStatuses(action.request)
                            .cachedIn(viewModelScope).collectLatest {
                                isLoading = false
                                setState { StatusesListState.CertificatesStatusesList(it) }
                            }
                    }
                }
            }
        }
    }
}
