/*
 * Retrofit service for the longevity endpoints, with Retrofit's Response, Body, GET and POST
 * imported under short aliases. Two GET calls fetch the decline-reason list and the history, and a
 * POST sends a status-change body. Each is a suspend call returning the raw Response.
 */
package app.longevity

import retrofit2.Response as b0_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityStatusChangeRequest

interface LongevityApi {

    @f_2("longevity/decline_reason/list")
    suspend fun getDeclineReasons(): b0_2<LongevityDeclineResponse>

    @f_2("longevity/history")
    suspend fun getHistory(): b0_2<LongevityHistoryResponse>

    @o("longevity/status/change")
    suspend fun changeStatus(
        @a_2 body: LongevityStatusChangeRequest
    ): b0_2<Void>

}
