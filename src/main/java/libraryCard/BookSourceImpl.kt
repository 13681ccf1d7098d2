/*
 * Supplies BookSource by returning LibraryCardRepository's getDebtPagingFlow stream directly. As a
 * result, the books this source yields are that repository's debt pages.
 */
package librarycard

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import libraryCard.data.LibraryCardRepository
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

class BookSourceImpl(private val repository: LibraryCardRepository):BookSource {
	override suspend fun getBook(): f_2<y1_2<BookData>> {
		return repository.getDebtPagingFlow()
	}
}
