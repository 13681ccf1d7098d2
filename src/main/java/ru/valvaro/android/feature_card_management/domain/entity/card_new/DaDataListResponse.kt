/*
 * Wraps a JSON string list; the list and each entry may be null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DaDataListResponse(
    val list: List<String?>? = null
)
