/*
 * Wraps a list of seller entries with their count.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.seller

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * count is read from the JSON key total, not count, and both fields stay null when absent.
 */
@Keep
@Serializable
data class TransactionsSellerResponse(
    val sellersList: List<TransactionsSellerData>? = null,
    @SerialName("total")
    val count: Int? = null
)
