/*
 * Contract for a suspending call that returns a flow of paged news DTOs.
 */
package news2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.core_network.model.news.NewsDataDto

interface NewsSource {

    suspend fun fetchNews(): Flow<PagingData<NewsDataDto>>
}
