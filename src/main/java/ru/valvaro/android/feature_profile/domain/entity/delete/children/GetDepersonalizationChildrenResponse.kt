/*
 * Response holding an optional list of DepersonalisationChildEntity records, where an absent list
 * stays null.
 */
package ru.valvaro.android.feature_profile.domain.entity.delete.children

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GetDepersonalizationChildrenResponse(
    val childList: List<DepersonalisationChildEntity>? = null
)
