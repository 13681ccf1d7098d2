/*
 * Serializable card record with status, QR data, card number, bankBik and isChild and encrypted
 * flags. Every field is nullable and defaults to null, so a missing key still decodes.
 */
package ru.valvaro.android.feature_card_management.domain.entity.cards_list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardDataDto(
    val status: Int? = null,
    val qrData: String? = null,
    val modifiedDate: String? = null,
    val isChild: Boolean? = null,
    val fio: String? = null,
    val comment: String? = null,
    val cardNumber: String? = null,
    val bankBik: String? = null,
    val encrypted: Boolean? = null
)
