/*
 * Serializable request body that pairs a device's type, id, OS version and app version with its
 * push token.
 */
package ru.valvaro.android.core_network.model.push

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PushSetDeviceIdTokenRequest(
    val deviceType: String,
    val deviceId: String,
    val deviceToken: String,
    val osVersion: String,
    val appVersion: String,
) {
    /**
     * Takes type, id and both versions from an existing PushSetDeviceIdRequest, so only the token
     * is supplied separately.
     */
    constructor(request: PushSetDeviceIdRequest, deviceToken: String) : this(
        request.deviceType,
        request.deviceId,
        deviceToken,
        request.osVersion,
        request.appVersion
    )
}
