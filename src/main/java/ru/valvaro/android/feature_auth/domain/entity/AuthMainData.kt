/*
 * Holds a person's main identity fields as nullable values that kotlinx.serialization can encode
 * and decode.
 */
package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input that omits a key still decodes.
 */
@Keep
@Serializable
data class AuthMainData(
    val snils: String? = null,
    val oms: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val gender: Int? = null,
    val firstName: String? = null,
    val birthPlace: String? = null,
    val birthDate: String? = null,
)
