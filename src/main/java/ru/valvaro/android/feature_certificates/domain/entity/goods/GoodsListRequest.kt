/*
 * Serializable request carrying a certificate number with limit and offset values; every field
 * defaults to null.
 */
package ru.valvaro.android.feature_certificates.domain.entity.goods

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GoodsListRequest(
    val certNumber: String? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
