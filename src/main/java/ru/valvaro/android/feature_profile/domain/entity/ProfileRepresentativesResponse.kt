/*
 * Serializable wrapper for an optional list whose entries may themselves be null.
 */
package ru.valvaro.android.feature_profile.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProfileRepresentativesResponse(
    val list: List<String?>? = null
)
