/*
 * Declares the services calls: a single request for the PSU services list, and a paged flow of
 * services built from a list request.
 */
package app.services2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesPSUResponse

interface ServicesSource {

    suspend fun getPsuServices(): ApiResult<ServicesPSUResponse>

    suspend fun getServices(request: ServicesListRequest): Flow<PagingData<ServicesData>>

}
