/*
 * Wraps an optional list of partner identifiers; a missing field decodes to null.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnerListIdResponse(
    val list: List<PartnerListId>? = null
)
