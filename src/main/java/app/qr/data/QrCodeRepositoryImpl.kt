/*
 * Implements the repository by running the API's QR code GET inside handleNetworkRequestCounted,
 * whose ApiResult is returned to the caller unchanged.
 */
package app.qr.data

import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

class QrCodeRepositoryImpl(
    private val api: QrCodeApi,
    private val tokenApi: TokenApi,
) : QrCodeRepository {

    override suspend fun getQrCode(): ApiResult<QrCodeResponse> =
        handleNetworkRequestCounted {
            api.fetchQrCode()
        }
}
