/*
 * Screen state is either initial, before loading, or holds a page stream of history records.
 */
package ru.valvaro.android.feature_library_card.presentation.history

import androidx.paging.PagingData
import base.UiState
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData

sealed class HistoryState : UiState {
    object HistoryInitial : HistoryState()
    data class History(val history: PagingData<HistoryStatusData>) : HistoryState()
}
