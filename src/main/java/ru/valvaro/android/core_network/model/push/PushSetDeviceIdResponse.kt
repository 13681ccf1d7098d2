/*
 * Serializable response whose device token decodes as null when the field is absent.
 */
package ru.valvaro.android.core_network.model.push

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PushSetDeviceIdResponse(
    val deviceToken: String? = null
)
