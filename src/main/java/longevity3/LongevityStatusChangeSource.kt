/*
 * Contract for a suspending status-change request that returns an ApiResult without a body.
 */
package longevity3

import network.result.ApiResult

interface LongevityStatusChangeSource {
    suspend fun changeStatus(): ApiResult<Void>
}
