/*
 * Serializable id and name pair, both left null when missing from decoded input.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PsuTypeName(
    val id: String? = null,
    val name: String? = null
)
