/*
 * Decodes a reply listing library card debts as a count plus book records.
 */
package ru.valvaro.android.feature_library_card.domain.entity.debt

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Books arrive under the key contractsList, and either field stays null when its key is absent.
 */
@Keep
@Serializable
data class LibraryCardDebtResponse(
    val count: Int? = null,
    
    @SerialName("contractsList")
    val list: List<BookData>? = null,
)
