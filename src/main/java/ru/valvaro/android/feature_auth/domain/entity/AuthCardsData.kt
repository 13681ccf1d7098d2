/*
 * Serializable card record whose fields all default to null, so absent keys decode without error;
 * @Keep protects it from shrinking.
 */
package ru.valvaro.android.feature_auth.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AuthCardsData(
    val status: Int? = null,
    val qrData: String? = null,
    val modifiedDate: String? = null,
    val comment: String? = null,
    val cardNumber: String? = null,
    val bankBik: String? = null
)
