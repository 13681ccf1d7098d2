/*
 * Serializable id-and-link pair; each field defaults to null when absent.
 */
package ru.valvaro.android.core_network.model.info

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InfoLinkData(
    val id: String? = null,
    val link: String? = null
)
