/*
 * Implements the longevity repository by running each LongevityApi call inside
 * handleNetworkRequestCounted, which turns the Retrofit Response into an ApiResult. The methods
 * add no logic of their own, so request shape and error mapping come from the API interface and
 * that helper.
 */
package app.longevity

import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_longevity.domain.entity.LongevityDeclineResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityHistoryResponse
import ru.valvaro.android.feature_longevity.domain.entity.LongevityStatusChangeRequest

internal class LongevityRepositoryImpl(
    private val longevityApi: LongevityApi,
    private val tokenApi: TokenApi
) : LongevityRepository {

    override suspend fun getDeclineReasons(): ApiResult<LongevityDeclineResponse> {
        return handleNetworkRequestCounted {
            longevityApi.getDeclineReasons()
        }
    }

    override suspend fun getHistory(): ApiResult<LongevityHistoryResponse> {
        return handleNetworkRequestCounted {
            longevityApi.getHistory()
        }
    }

    /**
     * With ApiResult<Void>, callers learn only whether the change succeeded or failed, not any
     * response body.
     */
    override suspend fun changeStatus(request: LongevityStatusChangeRequest): ApiResult<Void> {
        return handleNetworkRequestCounted {
            longevityApi.changeStatus(request)
        }
    }
}
