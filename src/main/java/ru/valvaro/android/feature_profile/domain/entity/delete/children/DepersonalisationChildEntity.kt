/*
 * Serializable record for one child, where every field is optional and defaults to null.
 */
package ru.valvaro.android.feature_profile.domain.entity.delete.children

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DepersonalisationChildEntity(
    val childId: Long? = null,
    val fio: String? = null,
    val moreParents: Boolean? = null
)
