/*
 * Serializable entry of a depersonalisation request's child list, holding one optional persId.
 */
package ru.valvaro.android.feature_profile.domain.entity.delete.save

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SaveDepersonalisationChildEntity(
    val persId: Long? = null
)
