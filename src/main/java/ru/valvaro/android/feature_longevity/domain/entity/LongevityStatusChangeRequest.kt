/*
 * Serializable request carrying a nullable connection flag and an optional, null-by-default
 * disconnect reason.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LongevityStatusChangeRequest(
    val connectionType: Boolean?,
    val disconnectReason: Int? = null
)
