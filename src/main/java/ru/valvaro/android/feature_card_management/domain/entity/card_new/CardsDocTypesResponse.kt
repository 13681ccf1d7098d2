/*
 * Wraps the JSON list of document types; a missing "list" key leaves it null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CardsDocTypesResponse(
    val list: List<CardsDocType>? = null
)
