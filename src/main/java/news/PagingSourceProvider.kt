/*
 * Supplies a flow of paged news items.
 */
package news

import ru.valvaro.android.core_network.model.news.NewsDataDto
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface PagingSourceProvider {
    fun createPagingSource(): Flow<PagingData<NewsDataDto>>
}
