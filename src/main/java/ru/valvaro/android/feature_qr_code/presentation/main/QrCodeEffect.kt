package ru.valvaro.android.feature_qr_code.presentation.main

import base.Effect

/**
 * Side-effects emitted by [QrCodeViewModel] after consuming a [QrCodeAction].
 * Collected by the UI layer via [fragmentutil.collectWhenStarted].
 */
sealed class QrCodeEffect : Effect {
	/**
	 * message may be null, as for network failures or HTTP errors without a description.
	 */
	data class Error(val message: String?) : QrCodeEffect()
	object ShowNetworkError : QrCodeEffect()
	object ShowUnauthorized : QrCodeEffect()
	data class ErrorUnexpected(val message: String? = null) : QrCodeEffect()
}
