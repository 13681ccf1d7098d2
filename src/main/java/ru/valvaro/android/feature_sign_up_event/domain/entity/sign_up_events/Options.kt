/*
 * Serializable paging options with a limit, an offset, and an optional sort field and direction,
 * ascending by default.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Options(
    val limit: Int,
    val offset: Int,
    val field: String = "",
    val asc: Boolean = true
)
