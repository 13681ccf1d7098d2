/*
 * Contract for a request whose result carries no payload.
 */
package data.repository

import network.result.ApiResult

interface SimpleRequestRepository {
    suspend fun fetch(): ApiResult<Unit>
}
