/*
 * Serializable request pairing an optional comment with an optional list of child entries, both
 * defaulting to null.
 */
package ru.valvaro.android.feature_profile.domain.entity.delete.save

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SaveDepersonalisationRequest(
    val comment: String? = null,
    val childList: List<SaveDepersonalisationChildEntity>? = null
)
