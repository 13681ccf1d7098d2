/*
 * Holds only tokens, defaulting to null, so a body lacking that key still decodes.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import ru.valvaro.android.core_network.token.TokensResponse

@Serializable
@Keep
data class JalteVikResponse(
    val tokens: TokensResponse? = null,
)
