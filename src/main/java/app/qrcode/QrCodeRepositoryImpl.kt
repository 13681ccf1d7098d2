/*
 * Implements QrCodeFetcher by passing the call to QrCodeRepository.getQrCode and returning its
 * ApiResult unchanged.
 */
package app.qrcode

import app.qr.data.QrCodeRepository
import network.result.ApiResult
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

class QrCodeRepositoryImpl(private val repository: QrCodeRepository) : QrCodeFetcher {
    override suspend fun fetchQrCode(): ApiResult<QrCodeResponse> {
        return repository.getQrCode()
    }
}
