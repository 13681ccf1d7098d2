/*
 * Holds a decoded history reply; kotlinx.serialization reads the JSON key "history" into list,
 * while count keeps its own name.
 */
package ru.valvaro.android.feature_social_tpass.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when either key is missing from the JSON.
 */
@Keep
@Serializable
data class ElneRenHistoryResponse(
    @SerialName("history")
    val list: List<ElneRenHistoryData>? = null,
    val count: Int? = null
)
