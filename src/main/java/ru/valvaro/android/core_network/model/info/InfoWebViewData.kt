/*
 * Holds a web view entry for kotlinx.serialization; every field defaults to null, so absent keys
 * decode to null.
 */
package ru.valvaro.android.core_network.model.info

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class InfoWebViewData(
    val id: String? = null,
    val header: String? = null,
    val link: String? = null,
    val isRequired: Boolean? = null,
    val isChildRequired: Boolean? = null
)
