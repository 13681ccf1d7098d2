/*
 * Implements NewsSource by returning the PagingSourceProvider's createPagingSource result as is,
 * with no mapping or caching of its own.
 */
package news2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import news.PagingSourceProvider
import ru.valvaro.android.core_network.model.news.NewsDataDto

class NewsSourceImpl(
    private val repository: PagingSourceProvider
) : NewsSource{
    override suspend fun fetchNews(): Flow<PagingData<NewsDataDto>> {
        return repository.createPagingSource()
    }
}
