/*
 * Sets NoDataState regardless of input; chosen for HTTP 403 and 418.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

object SetNoDataState : (QrCodeState) -> QrCodeState {
	override fun invoke(current: QrCodeState) = QrCodeState.NoDataState
}
