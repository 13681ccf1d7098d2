/*
 * Holds the same three nullable fields as CardInfo but is only kotlinx-serializable, not
 * parcelable; fields missing from input decode to null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardNewParams(
    val qrData: String? = null,
    val dateTo: String? = null,
    val cardNumber: String? = null
)
