/*
 * Contract for fetching the QR code as an ApiResult that wraps a QrCodeResponse.
 */
package app.qr.data

import network.result.ApiResult
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

interface QrCodeRepository {
    suspend fun getQrCode(): ApiResult<QrCodeResponse>
}
