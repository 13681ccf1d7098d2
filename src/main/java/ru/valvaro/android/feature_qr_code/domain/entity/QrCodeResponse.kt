/*
 * Serializable holder for a QR code string and its date-time text, both nullable.
 */
package ru.valvaro.android.feature_qr_code.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class QrCodeResponse(
    val dateTime: String?,
    val qrCode: String?,
)
