/*
 * Serializable holder for an optional PSUData list that stays null when absent.
 */
package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServicesPSUResponse(
    val list: List<PSUData>? = null
)
