/*
 * View states for the history screen: History holds paged entries for the adapter, and Empty only
 * stops the loader.
 */
package ru.valvaro.android.feature_social_tpass.presentation.history

import androidx.paging.PagingData
import app.ui.base.ViewState
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData

sealed class HistoryState : ViewState {
    data class History(val list: PagingData<ElneRenHistoryData>) : HistoryState()
    object Empty : HistoryState()
}
