/*
 * Retrofit endpoints for services: a GET for the PSU list, and a POST for the services list whose
 * body ServicesPagingSource fills with paging options for each page.
 */
package services.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesPSUResponse
import ru.valvaro.android.feature_services.domain.entity.ServicesResponse

interface ServicesApi {
    
    @GET("psu/psu/list")
    suspend fun getPsuList(): Response<ServicesPSUResponse>
    
    @POST("psu/services/list")
    suspend fun getServicesList(
        @Body request: ServicesListRequest
    ): Response<ServicesResponse>
    
}
