/*
 * Serializable response holding an optional PsuTypeName list that defaults to null.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PsuTypeNameResponse(
    val list: List<PsuTypeName>? = null
)
