/*
 * Implements the service history repository on top of the Retrofit API. Each one-shot call is
 * wrapped in handleNetworkRequestCounted, which turns the Response into an ApiResult. History is
 * exposed through a Pager whose pages come from HistoryPagingSource, and that source repeats the
 * same wrapping per page.
 */
package servicehistory

import androidx.paging.Pager
import androidx.paging.PagingData
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuTypeNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest

internal class ServiceHistoryRepositoryImpl(
    private val serviceHistoryApi: ServiceHistoryApi,
    private val tokenApi: TokenApi,
) : ServiceHistoryRepository {

    override suspend fun getTypeServiceName(): ApiResult<PsuTypeNameResponse> =
        handleNetworkRequestCounted { serviceHistoryApi.getTypeServiceNameList() }

    override suspend fun getServiceName(): ApiResult<PsuNameResponse> =
        handleNetworkRequestCounted { serviceHistoryApi.getServiceNameList() }

    override suspend fun getExecutorName(): ApiResult<PsuNameResponse> =
        handleNetworkRequestCounted { serviceHistoryApi.getExecutorNameList() }

    override fun getServiceHistoryFlow(request: ServiceHistoryRequest): Flow<PagingData<ServiceHistory>> {
        // HistoryPagingSource hard-codes 20 for page size, offset steps and its end-of-list test,
        // so this value must change together with it.
        val pagingConfig = PagingConfig(pageSize = 20)
        // Pager calls this factory on first collection and again after each invalidation, because
        // an invalidated PagingSource cannot be reused.
        val pagingSourceFactory = { HistoryPagingSource(request, serviceHistoryApi, tokenApi) }

        // Each call builds a separate Pager, so two calls load and hold their pages independently.
        return Pager(config = pagingConfig, pagingSourceFactory = pagingSourceFactory)
            .flow
    }

    override suspend fun rateServiceHistory(rateRequest: ServiceHistoryRateRequest): ApiResult<Void> =
        handleNetworkRequestCounted { serviceHistoryApi.rateService(rateRequest) }

}
