/*
 * Wraps NewsPagingSource in a Pager whose page size matches the source's offset step.
 */
package news

import ru.valvaro.android.core_network.model.news.NewsDataDto
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.network.api.NewsService
import app.network.api.TokenApi
import kotlinx.coroutines.flow.Flow

class NewsPagingSourceProvider(
    private val api: NewsService,
    private val tokenApi: TokenApi
) : PagingSourceProvider {
    /**
     * Paging calls the factory on every invalidation, so each refresh gets a new NewsPagingSource.
     * The null initial key becomes offset 0 in load.
     */
    override fun createPagingSource(): Flow<PagingData<NewsDataDto>> {
        return Pager(
            config = PagingConfig(pageSize = NewsPagingSource.PAGE_SIZE),
            initialKey = null,
            pagingSourceFactory = { NewsPagingSource(api, tokenApi) }
        ).flow
    }
}
