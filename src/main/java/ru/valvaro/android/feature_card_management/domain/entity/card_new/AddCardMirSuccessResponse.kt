/*
 * Serializable response with optional client-existence, success and redirect URL values.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults let missing JSON fields decode.
 */
@Serializable
@Keep
data class AddCardMirSuccessResponse(
    val isExistsClient: Boolean? = null,
    val isSuccess: Boolean? = null,
    val redirectUrl: String? = null
)
