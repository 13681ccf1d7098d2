/*
 * Serializable status with a numeric code and a name, each null when missing.
 */
package ru.valvaro.android.feature_certificates.domain.entity.certificates

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatusData(
    val code: Int? = null,
    val name: String? = null
)
