/*
 * Serializable partner record in which id and v each become null when absent from the input.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class Partner(
    val id: String? = null,
    @SerialName("v") val v: String? = null,
)
