package ru.valvaro.android.feature_qr_code.presentation.main

import base.State
import ru.valvaro.android.feature_qr_code.domain.entity.QrCodeResponse

/**
 * State of the QR code screen used by [app.qrcode.observers.QrCodeStateCollector].
 */
sealed class QrCodeState : State {
    object IdleState : QrCodeState()
	object LoadingState : QrCodeState()
	object EmptyState : QrCodeState()
	object NoDataState : QrCodeState()
    /**
     * Only state carrying data, set when a fetch succeeds with a non-null body.
     */
    data class QrCode(val qrCode: QrCodeResponse) : QrCodeState()
}
