/*
 * Token response with short, long and pin values, each null when its JSON key is absent.
 */
package ru.valvaro.android.core_network.token

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
public data class TokensResponse(
    @SerialName("short")
    public val short: String? = null,
    @SerialName("long")
    public val long: String? = null,
    @SerialName("pin")
    public val pin: String? = null,
)
