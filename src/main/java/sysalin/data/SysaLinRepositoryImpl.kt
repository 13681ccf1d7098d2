/*
 * Loads offices by passing the Retrofit call to handleNetworkRequestCounted and returning the
 * ApiResult that it produces.
 */
package sysalin.data

import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_how_connect.domain.entity.SysaLinOfficesResponse

internal class SysaLinRepositoryImpl(
    private val mfcApi: MfcApi,
    private val tokenApi: TokenApi
) : SysaLinRepository {

    override suspend fun getOffices(): ApiResult<SysaLinOfficesResponse> = handleNetworkRequestCounted {
        mfcApi.getOffices()
    }
}
