/*
 * Logs out by running the secure API's logout call inside handleNetworkRequestCounted, which
 * produces the returned ApiResult.
 */
package app.logout

import network.handleNetworkRequestCounted
import app.network.api.TokenApi
import network.result.ApiResult

class LogoutRepositoryImpl(
    private val secureApi: LogoutSecureApi,
    private val tokenApi: TokenApi
) : LogoutRepository {

    override suspend fun logout(): ApiResult<Void> =
        handleNetworkRequestCounted {
            secureApi.logout()
        }
}
