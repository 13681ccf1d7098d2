/*
 * Carries a card user's phone numbers, addresses, email, and the email and push consent flags as
 * one serializable value.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding input may omit any key.
 */
@Serializable
@Keep
data class CardUserContacts(
    val emailAccept: Boolean? = null,
    val mobilePhone: String? = null,
    val phone: String? = null,
    val pushAccept: Boolean? = null,
    val factAddress: String? = null,
    val regAddress: String? = null,
    val email: String? = null,
)
