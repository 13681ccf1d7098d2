/*
 * Serializable request body with optional string and integer identifiers plus a list of agent ids.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SaveRecordRequest(
    val agentList: List<Int>? = null,
    val contractId: String? = null,
    val psuId: String? = null,
    val recipientId: Int? = null,
    val registrationId: Int? = null,
    val subServiceId: String? = null
)
