/*
 * Serializable request body whose only field, the pagination data, is written under the key
 * statusHistoryfilter; it has no default, so a value must always be supplied.
 */
package ru.valvaro.android.feature_library_card.domain.entity.history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.valvaro.android.core_network.model.pagination.PaginationData

@Keep
@Serializable
class LibraryCardHistoryRequest(
    @SerialName("statusHistoryfilter") val filters: PaginationData
)
