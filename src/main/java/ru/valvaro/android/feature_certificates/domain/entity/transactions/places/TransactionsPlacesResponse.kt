/*
 * Deserializes a places response: an optional list plus the JSON "total" field read into count,
 * both null when missing.
 */
package ru.valvaro.android.feature_certificates.domain.entity.transactions.places

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TransactionsPlacesResponse(
    val placesList: List<TransactionsPlacesData>? = null,
    @SerialName("total") val count: Int? = null
)
