/*
 * Source contract for fetching longevity history wrapped in an ApiResult.
 */
package longevity

import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse

interface LongevityHistorySource {
    suspend fun getLongevityHistory(): ApiResult<LongevityHistoryResponse>
}
