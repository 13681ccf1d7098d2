/*
 * Serializable wrapper around partner details, where the list falls back to null when the field is
 * absent from decoded input.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnerDetailResponse(
    val list: List<PartnerDetail>? = null,
)
