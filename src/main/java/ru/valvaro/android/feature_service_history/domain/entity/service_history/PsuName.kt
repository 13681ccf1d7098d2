/*
 * Serializable pair of an optional id and v, both null by default.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PsuName(
    val id: String? = null,
    val v: String? = null
)
