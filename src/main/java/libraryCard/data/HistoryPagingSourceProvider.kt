package libraryCard.data

import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData
import androidx.paging.PagingSource

// Creates a new history paging source on each invocation by the pager
class HistoryPagingSourceProvider(private val repository: LibraryCardRepositoryImpl) :
    () -> PagingSource<Int, HistoryStatusData> {
    /**
     * Paging cannot reuse an invalidated source, so each refresh needs a new instance.
     */
    override fun invoke(): PagingSource<Int, HistoryStatusData> {
        return HistoryPagingSource(
            repository.libraryCardApi,
            repository.tokenApi
        )
    }
}
