/*
 * Abstracts where paged history status data comes from, returning a flow of PagingData pages.
 */
package app.history.status

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData

interface HistoryStatusSource {
    suspend fun fetchHistoryStatus(): Flow<PagingData<HistoryStatusData>>
}
