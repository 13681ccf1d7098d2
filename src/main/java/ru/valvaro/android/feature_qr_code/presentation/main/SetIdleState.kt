/*
 * Sets IdleState regardless of input, after HTTP errors and failures.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object SetIdleState : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = QrCodeState.IdleState
}
