/*
 * Serializable card check result with an optional status code, message and ok flag; null defaults
 * let absent fields decode.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CardCheckResponse(
    val status: Int? = null,
    val message: String? = null,
    val ok: Boolean? = null
)
