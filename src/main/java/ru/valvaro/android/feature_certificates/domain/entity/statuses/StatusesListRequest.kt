/*
 * Serializable request for the statuses of one certificate number, paged through limit and offset,
 * all optional.
 */
package ru.valvaro.android.feature_certificates.domain.entity.statuses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatusesListRequest(

    val certNumber: String? = null,

    val limit: Int? = null,

    val offset: Int? = null
)
