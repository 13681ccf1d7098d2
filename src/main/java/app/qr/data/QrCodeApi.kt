package app.qr.data

import app.network.annotations.GetRequest
import app.network.response.ApiResponse
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

interface QrCodeApi {
    /**
     * GET to the relative path QRCode; the body arrives wrapped in ApiResponse.
     */
    @GetRequest("QRCode")
    suspend fun fetchQrCode(): ApiResponse<QrCodeResponse>
}
