/*
 * Holds a card user's basic personal details for kotlinx.serialization, each under the key named
 * in SerialName; every field is nullable and defaults to null, so keys missing from input decode
 * as null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new.claim_info

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep stops Android code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class CardUserBaseInfo(
    @SerialName("lastName") val lastName: String? = null,
    @SerialName("firstName") val firstName: String? = null,
    @SerialName("birthPlace") val birthPlace: String? = null,
    @SerialName("oms") val oms: String? = null,
    @SerialName("gender") val gender: Int? = null,
    @SerialName("middleName") val middleName: String? = null,
    @SerialName("snils") val snils: String? = null,
    @SerialName("birthDate") val birthDate: String? = null,
)
