/*
 * Serializable limit and offset pair, kept through code shrinking by the Keep annotation.
 */
package ru.valvaro.android.core_network.model.pagination

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaginationData(
    val limit: Int,
    val offset: Int,
)
