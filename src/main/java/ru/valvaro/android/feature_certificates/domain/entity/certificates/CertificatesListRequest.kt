/*
 * Serializable filter and paging parameters for requesting a certificates list; every field is
 * optional and defaults to null.
 */
package ru.valvaro.android.feature_certificates.domain.entity.certificates

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CertificatesListRequest(
    val dateEnd: String? = null,
    val dateStart: String? = null,
    val statusList: List<Int>? = null,
    val limit: Int? = null,
    val offset: Int? = null
)
