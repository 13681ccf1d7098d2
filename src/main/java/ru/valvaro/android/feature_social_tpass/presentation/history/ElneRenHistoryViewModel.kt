/*
 * Turns a LoadHistory event into a paged history stream for the chosen date range and publishes
 * each emission as the view state. The view model starts in Empty. Each LoadHistory starts one
 * coroutine that requests history from the source, caches the pages and maps every PagingData to
 * History. Only one collection runs at a time, tracked through historyJob.
 */
package ru.valvaro.android.feature_social_tpass.presentation.history

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseViewModel
import app.solnelin.ElneRenHistorySource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import timber.log.Timber

class ElneRenHistoryViewModel(
    private val useCase: ElneRenHistorySource
) : BaseViewModel<HistoryState, HistoryEvent, Nothing>() {

    /**
     * Holds the running collection so the next LoadHistory can cancel it; null until the first
     * load.
     */
    private var historyJob: Job? = null


    /**
     * The screen stays Empty until the first emission from a LoadHistory arrives.
     */
    override fun createInitialState(): HistoryState = HistoryState.Empty

    override fun handleAction(action: HistoryEvent) {
        when (action) {
            is HistoryEvent.LoadHistory -> {
                // Every LoadHistory replaces the previous collection in viewModelScope. cachedIn
                // shares the loaded pages within the collecting coroutine, so they survive until
                // the next LoadHistory or the end of the view model.
                historyJob?.cancel()
                historyJob = viewModelScope.launch {
                    // The request takes its date range from the event's dateHolder; the limit and
                    // offset are both sent as zero.
                    useCase.getHistory(
                        ElneRenHistoryRequest(
                            filters = PaginationData(
                                limit = 0,
                                offset = 0
                            ),
                            dateBegin = action.dateHolder.from,
                            dateEnd = action.dateHolder.to
                        )
                    ).cachedIn(this).collectLatest {
                        Timber.tag("historyTrip")
                        Timber.d("collectFlow ${it}")
                        // With collectLatest, a newer PagingData arriving before this block
                        // finishes cancels it, so only the latest emission reaches the state.
                        setState {
                            HistoryState.History(
                                list = it
                            )
                        }
                    }
                }
            }
        }

    }

}
