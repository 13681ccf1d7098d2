/*
 * Carries a card user's document number, series, type code and issue details as one serializable
 * value.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Null defaults make every key optional when decoding.
 */
@Serializable
@Keep
data class CardUserDocument(
    val number: String? = null,
    val series: String? = null,
    val docType: Int? = null,
    val issuedBy: String? = null,
    val issueDate: String? = null,
    val issueCode: String? = null,
)
