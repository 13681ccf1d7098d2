/*
 * Serializable wrapper for decline entries; a missing list decodes as null.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LongevityDeclineResponse(
    val list: List<LongevityDeclineData>? = null
)
