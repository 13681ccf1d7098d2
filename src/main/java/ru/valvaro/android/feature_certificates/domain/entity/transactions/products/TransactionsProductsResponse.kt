/*
 * Serializable response pairing an optional list of product entries with a nullable count.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.products

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The count property maps to the serialized key "total", so renaming the property keeps the wire
 * format.
 */
@Serializable
@Keep
data class TransactionsProductsResponse(
    val productList: List<TransactionsProductsData>? = null,
    @SerialName("total")
    val count: Int? = null
)
