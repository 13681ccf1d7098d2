/*
 * Supplies paged history status data by forwarding to the library card repository's paging flow.
 * It adds no mapping, caching or error handling of its own.
 */
package app.history.status

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import libraryCard.data.LibraryCardRepository
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData

class HistoryStatusRepositorySource(private val repository: LibraryCardRepository) : HistoryStatusSource {
    override suspend fun fetchHistoryStatus(): Flow<PagingData<HistoryStatusData>> {
        return repository.getHistoryPagingFlow()
    }
}
