/*
 * Serializable paging and sorting settings; limit and offset must be given, while asc defaults to
 * true.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Options(
    val limit: Int,
    val offset: Int,
    val field: String = "",
    val asc: Boolean = true
)
