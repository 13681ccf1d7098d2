/*
 * Serializable request body of category strings, where any entry may be null.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnerListIdRequest(
    val categories: List<String?>,
)
