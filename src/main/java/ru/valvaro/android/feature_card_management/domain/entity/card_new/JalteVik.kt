/*
 * Bundles the card parameters, base user info, identity document and contacts of a claim; any part
 * may be absent and defaults to null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardInfo
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserBaseInfo
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserContacts
import ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info.CardUserDocument

/**
 * SerialName maps each property to its JSON key, so renaming a property leaves the payload
 * unchanged, while editing a SerialName changes it.
 */
@Serializable
@Keep
data class JalteVik(
    @SerialName("cardInfo")
    val cardParams: CardInfo? = null,
    @SerialName("mainData")
    val userBasicInfo: CardUserBaseInfo? = null,
    @SerialName("document")
    val userDocument: CardUserDocument? = null,
    @SerialName("contacts")
    val userContacts: CardUserContacts? = null
)
