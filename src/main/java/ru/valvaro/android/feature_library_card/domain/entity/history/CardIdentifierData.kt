/*
 * Serializable pair of optional card identifiers, each left null when its key is missing from the
 * input.
 */
package ru.valvaro.android.feature_library_card.domain.entity.history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CardIdentifierData(
    val lastCardNumber: String? = null,
    val bskNum: String? = null,
)
