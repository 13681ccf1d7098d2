/*
 * Declares the two suspending network calls of the longevity feature, each wrapped in an
 * ApiResult.
 */
package app.longevity2

import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse

interface LongevityDataSource {
    suspend fun fetchDecline(): ApiResult<LongevityDeclineResponse>
    suspend fun changeStatus(status: Int): ApiResult<Void>
}
