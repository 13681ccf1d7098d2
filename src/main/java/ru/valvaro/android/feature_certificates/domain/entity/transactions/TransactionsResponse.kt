/*
 * Serializable response holding an optional list of TransactionsData and a count.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransactionsResponse(
    val transactionsList: List<TransactionsData>? = null,
    @SerialName("total") val count: Int? = null,
)
