/*
 * Implements the service-history data source by forwarding each call straight to
 * ServiceHistoryRepository and returning its result unchanged, with no caching, mapping or error
 * handling here. Any change to result or error semantics therefore belongs in the repository, not
 * in this class.
 */
package valralin

import kotlinx.coroutines.flow.Flow as f_2
import androidx.paging.PagingData as y1_2
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuTypeNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest
import servicehistory.ServiceHistoryRepository

class ServiceHistoryDataSourceImpl(private val repository: ServiceHistoryRepository) : ServiceHistoryDataSource {

    override suspend fun getPsuTypeNames(): ApiResult<PsuTypeNameResponse?> {
        return repository.getTypeServiceName()
    }

    override suspend fun getPsuNames(): ApiResult<PsuNameResponse?> {
        return repository.getServiceName()
    }

    /**
     * Delegates to getExecutorName, not getServiceName, although the return type is the same
     * PsuNameResponse as getPsuNames; callers tell the two apart only by which method they call.
     */
    override suspend fun getPsuNameDetails(): ApiResult<PsuNameResponse?> {
        return repository.getExecutorName()
    }

    /**
     * The request object is passed through as given, so paging parameters and filters are decided
     * entirely by the repository's flow.
     */
    override suspend fun getServiceHistory(request: ServiceHistoryRequest): f_2<y1_2<ServiceHistory>> {
        return repository.getServiceHistoryFlow(request)
    }

}
