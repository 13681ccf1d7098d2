/*
 * Serializable error payload whose fields, including nested ErrorDetailsData and an integer
 * status, are all nullable.
 */
package ru.valvaro.android.core_network.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ErrorResponse(
    val message: String?,
    val stack: String?,
    val description: String?,
    val details: ErrorDetailsData?,
    val status: Int?
)
