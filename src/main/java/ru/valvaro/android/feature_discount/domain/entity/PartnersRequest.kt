/*
 * Paging parameters for a partner request; each nullable field defaults to null when omitted.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnersRequest(
    val limit: Int? = null,
    val mir: Boolean? = null,
    val offset: Int? = null
)
