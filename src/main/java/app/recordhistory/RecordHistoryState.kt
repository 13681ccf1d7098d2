/*
 * Record history screen state: a loading flag plus paged items, empty until loaded.
 */
package app.recordhistory

import androidx.paging.PagingData
import app.ui.base.ViewState
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory

data class State(
    val loading: Boolean = false,
    val list: PagingData<RecordHistory> = PagingData.empty()
): ViewState
