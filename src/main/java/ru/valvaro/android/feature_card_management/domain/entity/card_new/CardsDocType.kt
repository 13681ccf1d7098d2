/*
 * Models a document type parsed from JSON, whose name arrives under the key "v".
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CardsDocType (
    @SerialName("v") val name: String? = null,
    val id: String? = null
)
