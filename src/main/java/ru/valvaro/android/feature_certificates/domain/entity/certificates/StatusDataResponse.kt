/*
 * Wraps a serializable list of StatusData entries; the list defaults to null when absent, so
 * callers must handle null as well as empty.
 */
package ru.valvaro.android.feature_certificates.domain.entity.certificates

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StatusDataResponse(
    val list: List<StatusData>? = null
)
