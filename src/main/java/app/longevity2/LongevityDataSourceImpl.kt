/*
 * Passes both longevity calls to LongevityRepository and returns the repository's ApiResult
 * unchanged. Fetching the decline reasons is a direct pass-through, while a status change first
 * builds a request body.
 */
package app.longevity2

import app.longevity.LongevityRepository
import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityStatusChangeRequest

class LongevityDataSourceImpl(val repository: LongevityRepository) : LongevityDataSource {

    override suspend fun fetchDecline(): ApiResult<LongevityDeclineResponse> =
        repository.getDeclineReasons()

    override suspend fun changeStatus(status: Int): ApiResult<Void> {
        // The request always carries false as its first argument; only the status given by the
        // caller changes from call to call.
        val body = LongevityStatusChangeRequest(false, status)
        return repository.changeStatus(body)
    }
}
