package libraryCard.data

import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData
import androidx.paging.PagingSource

// Creates a new debt paging source on each invocation by the pager
class DebtPagingSourceProvider(private val repository: LibraryCardRepositoryImpl) :
    () -> PagingSource<Int, BookData> {
    /**
     * Paging cannot reuse an invalidated source, so each refresh needs a new one.
     */
    override fun invoke(): PagingSource<Int, BookData> {
        return DebtPagingSource(repository.libraryCardApi, repository.tokenApi)
    }

}
