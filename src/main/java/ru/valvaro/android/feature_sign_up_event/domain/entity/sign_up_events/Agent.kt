/*
 * Holds an agent's name and id, decoded with kotlinx.serialization and parcelable for passing
 * between Android components.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON lacking either key still decodes.
 */
@Keep
@Parcelize
@Serializable
data class Agent(
    @SerialName("agentFio")
    val agentFio: String? = null,
    @SerialName("agentId")
    val agentId: String? = null
): Parcelable
