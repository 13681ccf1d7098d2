/*
 * Repository contract for the longevity feature. It exposes decline reasons, history and status
 * change as suspend calls whose results come wrapped in ApiResult rather than as raw HTTP
 * responses.
 */
package app.longevity

import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityStatusChangeRequest

interface LongevityRepository {

    suspend fun getDeclineReasons(): ApiResult<LongevityDeclineResponse>

    suspend fun getHistory(): ApiResult<LongevityHistoryResponse>

    suspend fun changeStatus(
        request: LongevityStatusChangeRequest
    ): ApiResult<Void>

}
