/*
 * Serializable card list in which both the list and its items may be null; a missing list decodes
 * to null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.cards_list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardsListResponse(
    val list: List<CardDataDto?>? = null
)
