/*
 * Sets EmptyState regardless of input; used for an Idle fetch result.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object SetEmptyState : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = QrCodeState.EmptyState
}
