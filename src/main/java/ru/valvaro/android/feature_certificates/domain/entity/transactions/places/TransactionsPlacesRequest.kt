/*
 * Holds certNumber, opNumber, limit and offset for a places request, each nullable and null when
 * omitted.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.places

import androidx.annotation.Keep

@kotlinx.serialization.Serializable()
@Keep()
public data class TransactionsPlacesRequest(
    val certNumber: String? = null,
    val opNumber: String? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
