/*
 * Longevity history source that defers entirely to the repository.
 */
package longevity

import app.longevity.LongevityRepository
import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse

class LongevityHistorySourceImpl(private val repository: LongevityRepository) :
    LongevityHistorySource {
    /**
     * Returns the repository's ApiResult as is, with no mapping or extra error handling.
     */
    override suspend fun getLongevityHistory(): ApiResult<LongevityHistoryResponse> {
        return repository.getHistory()
    }
}
