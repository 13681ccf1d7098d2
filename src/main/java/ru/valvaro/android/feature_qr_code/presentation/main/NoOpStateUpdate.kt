/*
 * State update that returns the current state unchanged.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object NoOpStateUpdate : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = current
}
