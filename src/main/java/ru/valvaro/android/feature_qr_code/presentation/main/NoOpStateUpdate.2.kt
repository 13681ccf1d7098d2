package ru.valvaro.android.feature_qr_code.presentation.main

/**
 * Ignores the incoming state and always returns IdleState.
 */
internal object NoOpStateUpdate : (QrCodeState) -> QrCodeState {
    override fun invoke(state: QrCodeState) = QrCodeState.IdleState
}
