/*
 * Request parameters that filter seller entries by certNumber and opNumber, with limit and offset
 * for paging.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.seller

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TransactionsSellerRequest(
    val certNumber: String? = null,
    val opNumber: String? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
