/*
 * Serializable wrapper around one CardInfo, so it encodes as an object with a single cardInfo
 * field.
 */
package ru.valvaro.android.feature_card_management.domain.entity.cards_list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo

@Serializable
@Keep
data class CardResendRequest(
    val cardInfo: CardInfo
)
