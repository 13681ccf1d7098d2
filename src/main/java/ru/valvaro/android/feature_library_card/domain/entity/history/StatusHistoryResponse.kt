/*
 * Holds a count and the list of history entries from a history reply.
 */
package ru.valvaro.android.feature_library_card.domain.entity.history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as null, and the list is read from the contractsList key.
 */
@Serializable
@Keep
data class StatusHistoryResponse(
    val count: Int? = null,
    @SerialName("contractsList")
    val list: List<HistoryStatusData>? = null,
)
