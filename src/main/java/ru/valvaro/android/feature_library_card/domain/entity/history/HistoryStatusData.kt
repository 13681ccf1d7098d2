/*
 * Serializable status-history entry whose four fields all default to null; status and date use the
 * keys irbisStatus and change_date instead of their property names.
 */
package ru.valvaro.android.feature_library_card.domain.entity.history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HistoryStatusData(
    val note: String? = null,
    val lastCardNumber: String? = null,
    @SerialName("irbisStatus") val status: String? = null,
    @SerialName("change_date") val date: String? = null
)
