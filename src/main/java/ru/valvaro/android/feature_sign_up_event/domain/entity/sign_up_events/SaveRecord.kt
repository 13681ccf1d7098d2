/*
 * Serializable response with an optional message and status; either one missing from the input
 * decodes to null.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SaveRecord(
    val message: String? = null,
    val status: Int? = null
)
