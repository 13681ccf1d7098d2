/*
 * Serializable request body that carries a list of ids, where any entry may be null.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnerDetailRequest(
    val ids: List<String?>,
)
