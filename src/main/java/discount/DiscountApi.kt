/*
 * Retrofit declaration of one suspend POST call that sends a partners request and returns the
 * wrapped HTTP response.
 */
package discount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest
import ru.valvaro.android.feature_discount.domain.entity.PartnersResponse

interface DiscountApi {
    @POST("loyalty/tsp")
    suspend fun fetchPartners(@Body request: PartnersRequest): Response<PartnersResponse>
}
