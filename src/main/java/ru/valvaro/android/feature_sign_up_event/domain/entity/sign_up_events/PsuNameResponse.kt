/*
 * Serializable wrapper around a list of PsuName entries, which stays null when the input omits it.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PsuNameResponse(
    val list: List<PsuName>? = null
)
