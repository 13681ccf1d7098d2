/*
 * Describes a suspending fetch of a QR code, wrapped in an ApiResult.
 */
package app.qrcode

import network.result.ApiResult
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

interface QrCodeFetcher {
    suspend fun fetchQrCode(): ApiResult<QrCodeResponse>
}
