/*
 * Sets IdleState regardless of input; used when a Success carries no data.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object ResetIdleState : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = QrCodeState.IdleState
}
