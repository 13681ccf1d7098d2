/*
 * Holds the top-level card-history reply decoded with kotlinx.serialization.
 */
package ru.valvaro.android.feature_library_card.domain.entity.history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the irbisStatusHistoryResponse key is missing, statusHistoryResponse stays null.
 */
@Serializable
@Keep
data class LibraryCardHistoryResponse(
    @SerialName("irbisStatusHistoryResponse")
    val statusHistoryResponse: StatusHistoryResponse? = null,
)
