/*
 * Holds a serializable status, message and ok flag, each nullable.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON that omits any of these keys still decode.
 */
@Serializable
@Keep
data class SaveRecordResponse(
    val status: Int? = null,
    val message: String? = null,
    val ok: Boolean? = null
)
