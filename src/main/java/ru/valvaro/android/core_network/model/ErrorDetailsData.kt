/*
 * Serializable holder for three optional string properties carried in an error response's details.
 */
package ru.valvaro.android.core_network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ErrorDetailsData(
    val additionalProp1: String?,
    val additionalProp2: String?,
    val additionalProp3: String?
)
