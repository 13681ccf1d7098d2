/*
 * Carries a card's QR data, date and number as nullable strings; kotlinx-serializable, and
 * parcelable for passing through Android bundles.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class CardInfo(
    val qrData: String? = null,
    val dateTo: String? = null,
    val cardNumber: String? = null
) : Parcelable
