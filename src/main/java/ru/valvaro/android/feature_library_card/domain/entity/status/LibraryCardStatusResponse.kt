/*
 * Decodes a card-status reply that holds two card identifiers, a state string and a claim flag.
 */
package ru.valvaro.android.feature_library_card.domain.entity.status

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.valvaro.android.feature_library_card.domain.entity.history.CardIdentifierData

/**
 * cardState is read from the irbisStatus key, and every field defaults to null, so a partial reply
 * still decodes.
 */
@Serializable
@Keep
data class LibraryCardStatusResponse(
    val userCardIdentifier: CardIdentifierData? = null,
    @SerialName("irbisStatus")
    val cardState: String? = null,
    val cardFromIrbisIdentifier: CardIdentifierData? = null,
    val claim: Boolean? = null
)
