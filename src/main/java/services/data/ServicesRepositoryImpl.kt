/*
 * Serves the PSU list call and the services paging stream over ServicesApi. getPsuList returns
 * handleNetworkRequestCounted's ApiResult directly. getServicesPagingFlow connects a Pager to
 * ServicesPagingFactory, so every source it creates reuses this repository's api and the given
 * request.
 */
package services.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesPSUResponse
import ru.valvaro.android.feature_services.domain.entity.ServicesResponse
import app.network.api.TokenApi

/**
 * Реализация репозитория для работы с услугами
 */
class ServicesRepositoryImpl(
    val api: ServicesApi,
    val tokenApi: TokenApi
) : ServicesRepository {

    override suspend fun getPsuList(): ApiResult<ServicesPSUResponse> {
        return handleNetworkRequestCounted {
            api.getPsuList()
        }
    }

    override fun getServicesPagingFlow(
        request: ServicesListRequest
    ): Flow<PagingData<ServicesData>> {
        val pagingConfig = PagingConfig(pageSize = 20)
        val factory = ServicesPagingFactory(request, this)
        // A null initial key starts the first load at offset 0. ServicesPagingSource requests its
        // own PAGE_SIZE whatever this config's pageSize is.
        val pager = Pager<Int, ServicesData>(pagingConfig, null, factory)
        
        return pager.flow
    }

}
