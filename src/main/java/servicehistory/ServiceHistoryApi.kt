/*
 * Retrofit declarations for the service history endpoints, with paths resolved against the
 * client's base URL. Three GET calls return lookup lists of types, services and executors. One
 * POST returns a page of history, with the paging options carried inside the request body. Another
 * POST sends a rating, and since no body is parsed, only its status matters.
 */
package servicehistory

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.PsuTypeNameResponse
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRateRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryResponse

internal interface ServiceHistoryApi {

    @GET("psu/type/list")
    suspend fun getTypeServiceNameList(): Response<PsuTypeNameResponse>

    @GET("psu/services/list/made")
    suspend fun getServiceNameList(): Response<PsuNameResponse>

    @GET("psu/psu/list/made")
    suspend fun getExecutorNameList(): Response<PsuNameResponse>

    /**
     * HistoryPagingSource calls this once per page, with options set to a size of 20 and the page
     * offset.
     */
    @POST("psu/services/history/list")
    suspend fun fetchServiceHistory(@Body request: ServiceHistoryRequest): Response<ServiceHistoryResponse>

    @POST("psu/services/rating")
    suspend fun rateService(@Body request: ServiceHistoryRateRequest): Response<Void>

}
