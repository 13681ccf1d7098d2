/*
 * Pairs a child id with an integer status in a serializable, kept class.
 */
package ru.valvaro.android.feature_children.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChildStatusRequest(
    val childStatus: Int,
    val childId: Int
)
