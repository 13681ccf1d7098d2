/*
 * Request body carrying a short and a long token, both required.
 */
package ru.valvaro.android.core_network.token

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
public class TokensRequest(
    @SerialName("short")
    public val shorToken: String,
    @SerialName("long")
    public val longToken: String,
)
