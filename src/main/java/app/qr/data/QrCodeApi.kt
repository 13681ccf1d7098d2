package app.qr.data

import retrofit2.Response
import retrofit2.http.GET
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

interface QrCodeApi {
    /**
     * GET to the relative path QRCode; the body arrives wrapped in Response.
     */
    @GET("QRCode")
    suspend fun fetchQrCode(): Response<QrCodeResponse>
}
