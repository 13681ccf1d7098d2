/*
 * Serializable decline entry; a missing name or id decodes as null.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LongevityDeclineData(
    val name: String? = null,
    val id: Int? = null
)
