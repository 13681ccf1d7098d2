package app.recordhistory

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest
import ru.valvaro.android.feature_sign_up_event.presentation.record_history.main.RecordHistoryViewModel as RecordHistoryListViewModel

suspend fun RecordHistoryListViewModel.LoadServicesCoroutine(request: SignUpEventRequest) = coroutineScope {
    // cachedIn keeps loaded pages while this load runs, and collectLatest drops work on an older
    // PagingData once a newer one arrives.
    useCase.getRecordHistory(request).cachedIn(this).collectLatest { result: PagingData<RecordHistory> ->
        needsLoad = false
        reduceState { state ->
            state.copy(
                list = result
            )
        }
    }
}
