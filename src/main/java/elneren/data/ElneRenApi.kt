/*
 * Retrofit endpoints for the social ticket: a GET for the status check, and a POST for trip
 * history whose body carries the pagination filters that ElneRenHistoryPagingSource sets for each
 * page.
 */
package elneren.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryResponse
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenResponse

interface ElneRenApi {
    
    @GET("socialTicket/check/status")
    suspend fun getSocialStatus(): Response<ElneRenResponse>
    
    @POST("socialTicket/trip/history")
    suspend fun getTripHistory(
        @Body request: ElneRenHistoryRequest
    ): Response<ElneRenHistoryResponse>
    
}
