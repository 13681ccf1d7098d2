/*
 * Deserialized certificate list plus its count, which the JSON carries under the key "total";
 * either may be absent.
 */
package ru.valvaro.android.feature_certificates.domain.entity.certificates

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CertificatesResponse(
    val certList: List<CertificatesData>? = null,
    @SerialName("total")
    val count: Int? = null
)
