/*
 * Declares a single paged source of BookData items, returned as a stream of pages.
 */
package librarycard

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

interface  BookSource{
	/**
	 * Takes no arguments.
	 */
	suspend fun getBook(): f_2<y1_2<BookData>>
}
