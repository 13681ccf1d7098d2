/*
 * Declares the data-access contract for the service-history feature. The three lookup calls each
 * return a single ApiResult whose payload type is nullable, so callers must handle a null body as
 * well as the result's own outcome.
 */
package valralin

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuTypeNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest

interface ServiceHistoryDataSource {

    suspend fun getPsuTypeNames() : ApiResult<PsuTypeNameResponse?>
    suspend fun getPsuNames() : ApiResult<PsuNameResponse?>
    suspend fun getPsuNameDetails() : ApiResult<PsuNameResponse?>
    /**
     * Returns a Flow of PagingData rather than one result: each page is delivered as the flow is
     * collected, so nothing is loaded until a collector subscribes.
     */
    suspend fun getServiceHistory(request: ServiceHistoryRequest): f_2<y1_2<ServiceHistory>>

}
