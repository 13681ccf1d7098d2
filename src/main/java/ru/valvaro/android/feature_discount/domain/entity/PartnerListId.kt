/*
 * Serializable pair of nullable strings, one id and one field.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnerListId(
    val id: String?,
    val field: String?,
)
