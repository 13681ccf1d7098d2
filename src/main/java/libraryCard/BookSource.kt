package librarycard

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData

interface  BookSource{
	/**
	 * Takes no arguments, and the y1_2 element may be null.
	 */
	suspend fun getBook(): f_2<y1_2<BookData>?>
}
