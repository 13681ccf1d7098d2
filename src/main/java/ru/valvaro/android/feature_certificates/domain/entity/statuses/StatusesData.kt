/*
 * Serializable record of one status change, giving the status, its change time and the reason
 * name, all nullable.
 */
package ru.valvaro.android.feature_certificates.domain.entity.statuses

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class StatusesData(

    val status: String? = null,

    val changeDatetime: String? = null,

    val reasonName: String? = null
)
