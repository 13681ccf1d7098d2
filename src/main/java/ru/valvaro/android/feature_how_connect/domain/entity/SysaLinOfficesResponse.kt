/*
 * Wraps the office list under mfcList, which decodes to null when absent.
 */
package ru.valvaro.android.feature_how_connect.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SysaLinOfficesResponse(
    val mfcList: List<SysaLinOfficesData>? = null
)
