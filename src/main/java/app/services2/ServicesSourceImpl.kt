/*
 * Implements ServicesSource by forwarding each call to ServicesRepository, getPsuServices to
 * getPsuList and getServices to getServicesPagingFlow, with results returned unchanged.
 */
package app.services2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesPSUResponse
import services.data.ServicesRepository

class ServicesSourceImpl(
    private val repository: ServicesRepository
) : ServicesSource {

    override suspend fun getPsuServices(): ApiResult<ServicesPSUResponse> =
        repository.getPsuList()

    /**
     * The request is passed through as is, so the repository decides how pages are loaded.
     */
    override suspend fun getServices(request: ServicesListRequest): Flow<PagingData<ServicesData>> =
        repository.getServicesPagingFlow(request)

}
