/*
 * Serializable request holding a certificate number, an operation number and limit and offset
 * integers; every field is nullable and defaults to null.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.products

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransactionsProductsRequest(
    val certNumber: String? = null,
    val opNumber: String? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
