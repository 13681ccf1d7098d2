/*
 * Replaces any state with EmptyState, ignoring the current one.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object ClearEmptyState : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = QrCodeState.EmptyState
}
