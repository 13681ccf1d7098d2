/*
 * Wraps a list of status entries and their count, read from the JSON key total.
 */
package ru.valvaro.android.feature_certificates.domain.entity.statuses

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatusesResponse(
    val statusList: List<StatusesData>? = null,
    @SerialName("total")
    val count: Int? = null
)
