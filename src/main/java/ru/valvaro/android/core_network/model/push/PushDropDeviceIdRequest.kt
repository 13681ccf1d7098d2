/*
 * Serializable request body whose only field is a required device token string.
 */
package ru.valvaro.android.core_network.model.push

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PushDropDeviceIdRequest(
    val deviceToken: String
)
