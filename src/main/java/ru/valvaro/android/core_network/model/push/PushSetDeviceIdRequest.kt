/*
 * Serializable request body with four required strings: device type, device id, OS version and app
 * version.
 */
package ru.valvaro.android.core_network.model.push

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PushSetDeviceIdRequest(
    val deviceType: String,
    val deviceId: String,
    val osVersion: String,
    val appVersion: String
)
