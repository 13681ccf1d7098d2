/*
 * Serves the social status call and the trip-history paging stream over ElneRenApi. The status
 * call returns handleNetworkRequestCounted's ApiResult unchanged. History goes through a Pager
 * whose factory builds paging sources from this repository's socialTPassApi and tokenApi.
 */
package elneren.data

import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryResponse
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenResponse
import app.network.api.TokenApi

/**
 * Реализация репозитория для работы с Social Pass
 */
class ElneRenRepositoryImpl(
    val socialTPassApi: ElneRenApi,
    val tokenApi: TokenApi
) : ElneRenRepository {
    
    override suspend fun getSocialStatus(): ApiResult<ElneRenResponse> {
        return handleNetworkRequestCounted {
            socialTPassApi.getSocialStatus()
        }
    }

    override fun getTripHistoryPagingFlow(request: ElneRenHistoryRequest): Flow<PagingData<ElneRenHistoryData>> {
        val pagingConfig = PagingConfig(pageSize = 20)
        val factory = ElneRenPagingFactory(request, this)
        // The null initial key makes the first load start at offset 0. The paging source requests
        // its own PAGE_SIZE whatever this pageSize is.
        val pager = Pager<Int, ElneRenHistoryData>(pagingConfig, null, factory)
        return pager.flow
    }

}
