/*
 * Logout abstraction whose result is an ApiResult typed to Void.
 */
package app.logout

import network.result.ApiResult

interface LogoutRepository {
    suspend fun logout(): ApiResult<Void>
}
