/*
 * Serializable holder for an optional children list that defaults to null when absent.
 */
package ru.valvaro.android.feature_children.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChildrenListResponse(
    val childList: List<ChildrenListData>? = null
)
