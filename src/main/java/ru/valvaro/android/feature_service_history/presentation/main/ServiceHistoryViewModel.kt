/*
 * Drives the service history list screen through two actions that share historyJob and isLoading.
 * LoadHistory cancels any earlier load, asks the data source for paged history built from the
 * action's filters, and publishes each PagingData as a History state. OpenFilters resets the state
 * to Loading through ResetStateReducer and marks the screen as loading again. A later LoadHistory
 * then starts a fresh collection in place of the old one.
 */
package ru.valvaro.android.feature_service_history.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ui.base.BaseViewModel
import app.ui.base.ViewEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_service_history.domain.entity.service_history.Options
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest
import valralin.ServiceHistoryDataSource

class ServiceHistoryViewModel (
    private val useCase: ServiceHistoryDataSource
) : BaseViewModel<ServiceHistoryState, ServiceHistoryAction, ViewEffect>() {

    /**
     * Set to false when the first page data arrives and back to true on OpenFilters; only this
     * class can change it.
     */
    var isLoading: Boolean = true
        private set
    /**
     * Holds the running load so the next LoadHistory can cancel it.
     */
    private var historyJob: Job? = null
    override fun createInitialState(): ServiceHistoryState =
        ServiceHistoryState.Error

    override fun handleAction(action: ServiceHistoryAction) {
        when (action) {
            is ServiceHistoryAction.LoadHistory -> {
                // Stops the previous collection so results for an older filter set cannot
                // overwrite the state of a newer one.
                historyJob?.cancel()
                // viewModelScope cancels this job when the ViewModel is cleared.
                historyJob = viewModelScope.launch {
                    val filtersData = action.filters
                    // Filter fields are copied from the action unchanged. cachedIn keeps loaded
                    // pages until the next load replaces this one, so the same data can be collected
                    // again after a configuration change without reloading.
                    useCase.getServiceHistory(
                        ServiceHistoryRequest(
                            options = Options(0, 0),
                            filters = filtersData.filters,
                            filterByAgentType = filtersData.filterByAgentType,
                            filterByServiceType = filtersData.filterByServiceType
                        )
                    ).cachedIn(this)
                        .collect { value: PagingData<ServiceHistory> ->
                            isLoading = false
                            // Every PagingData emission replaces the whole state, so the screen
                            // always shows the latest snapshot.
                            updateState {
                                ServiceHistoryState.History(
                                    list = value
                                )
                            }
                        }
                }
            }
            is ServiceHistoryAction.OpenFilters -> {
                // Reset together with the Loading state so both signals agree while filters are
                // open.
                isLoading = true
                updateState(
                    ResetStateReducer()
                )
            }
        }
    }
}
