package libraryCard.data

import androidx.paging.PagingSource

// Creates a new debt paging source on each invocation by the pager
class DebtPagingSourceProvider(private val repository: LibraryCardRepositoryImpl) :
    () -> PagingSource<Int, LibraryCardDebtItem> {
    /**
     * Paging cannot reuse an invalidated source, so each refresh needs a new one.
     */
    override fun invoke(): PagingSource<Int, LibraryCardDebtItem> {
        return DebtPagingSource(repository.libraryCardApi, repository.tokenApi)
    }

}
