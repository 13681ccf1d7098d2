/*
 * Holds a deserialized list of Partner entries, or null when the field is absent.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class CategoriesResponse(
    val list: List<Partner>? = null
)
