/*
 * Serializable info payload: support phone, web view entries and three InfoLinkData lists, each
 * nullable and defaulting to null when absent.
 */
package ru.valvaro.android.core_network.model.info

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys support and webviews map to the renamed properties.
 */
@Serializable
@Keep
data class InfoResponse(
    @SerialName("support")
    val supportPhone: String? = null,
    @SerialName("webviews")
    val webViewList: ArrayList<InfoWebViewData?>? = null,
    val links: ArrayList<InfoLinkData?>? = null,
    val files: ArrayList<InfoLinkData?>? = null,
    val none: ArrayList<InfoLinkData?>? = null
)
