package libraryCard.data

import androidx.paging.PagingSource

// Creates a new history paging source on each invocation by the pager
class HistoryPagingSourceProvider(private val repository: LibraryCardRepositoryImpl) :
    () -> PagingSource<Int, LibraryCardHistoryItem> {
    /**
     * Paging cannot reuse an invalidated source, so each refresh needs a new instance.
     */
    override fun invoke(): PagingSource<Int, LibraryCardHistoryItem> {
        return HistoryPagingSource(
            repository.libraryCardApi,
            repository.tokenApi
        )
    }
}
