/*
 * Serializable request body that carries a card's QR data and a new integer status; both fields
 * are nullable.
 */
package ru.valvaro.android.feature_card_management.domain.entity.cards_list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardChangeStatusRequest(
    val qrData: String? = null,
    val status: Int? = null,
)
