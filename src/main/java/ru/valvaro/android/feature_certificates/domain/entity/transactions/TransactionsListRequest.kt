/*
 * Serializable request carrying an optional certificate number, limit and offset, each defaulting
 * to null.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransactionsListRequest(
    val certNumber: String? = null,
    val limit: Int? = null,
    val offset: Int? = null,
)
