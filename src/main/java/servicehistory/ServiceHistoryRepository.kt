/*
 * Contract the rest of the feature uses for service history. Lookup lists and rating come back as
 * ApiResult values, and history comes back as a paged Flow.
 */
package servicehistory

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuTypeNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest

interface ServiceHistoryRepository {

    suspend fun getTypeServiceName(): ApiResult<PsuTypeNameResponse>

    suspend fun getServiceName(): ApiResult<PsuNameResponse>

    suspend fun getExecutorName(): ApiResult<PsuNameResponse>

    /**
     * Not suspending: it returns a cold Flow, and page requests run only while it is collected.
     */
    fun getServiceHistoryFlow(request: ServiceHistoryRequest): Flow<PagingData<ServiceHistory>>

    suspend fun rateServiceHistory(rateRequest: ServiceHistoryRateRequest): ApiResult<Void>

}
