/*
 * Serializable id paired with a value v, each null when missing from decoded input.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PsuName(
    val id: String? = null,
    val v: String? = null
)
