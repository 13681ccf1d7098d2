/*
 * Holds the history screen state and turns the LoadHistory action into a paged stream from
 * HistoryStatusSource. Each emitted page set is wrapped in HistoryState.History. The needsLoad
 * flag lets the fragment skip the load request when its view is recreated.
 */
package ru.valvaro.android.feature_library_card.presentation.history

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.history.status.HistoryStatusSource

class LibraryCardHistoryViewModel(private val useCase: HistoryStatusSource) :
    BaseViewModel<HistoryState, HistoryAction, Nothing>() {
    /** Проверка на необходимость в первом обновлении данных при создании */
    var needsLoad: Boolean = true
    /**
     * Возвращает начальное состояние экрана
     *
     */
    override fun createInitialState(): HistoryState = HistoryState.HistoryInitial

    /**
     * Обрабатывает результирующие действия
     *
     * @param action: [HistoryAction] - обрабатываемое действие
     */
    override fun handleAction(action: HistoryAction) {
        when (action) {
            // Each LoadHistory starts a new collection in viewModelScope. cachedIn keeps the paged
            // data across fragment view recreation.
            HistoryAction.LoadHistory -> viewModelScope.launch {
                useCase.fetchHistoryStatus().cachedIn(viewModelScope).collectLatest {
                    // Cleared on the first emission, not at launch, so a load that has not yet
                    // emitted still counts as needed.
                    needsLoad = false
                    setState { HistoryState.History(it) }
                }
            }
        }
    }
}
