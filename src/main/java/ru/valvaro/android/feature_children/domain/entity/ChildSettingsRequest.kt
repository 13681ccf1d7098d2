/*
 * Carries a child's login, password and id; all three are required, with no defaults.
 */
package ru.valvaro.android.feature_children.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ChildSettingsRequest(
    val childPassword: String, val childLogin: String, val childId: Int
)
