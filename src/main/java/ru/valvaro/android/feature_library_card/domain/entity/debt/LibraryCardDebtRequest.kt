/*
 * Builds the request body for fetching library card debts from pagination settings.
 */
package ru.valvaro.android.feature_library_card.domain.entity.debt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.valvaro.android.core_network.model.pagination.PaginationData

/**
 * The pagination data is written under the JSON key debtListfilter, not the property name.
 */
@Keep
@Serializable
class LibraryCardDebtRequest(
    @SerialName("debtListfilter")
    val filters: PaginationData
)
