/*
 * Deserializable goods list with a total count.
 */
package ru.valvaro.android.feature_certificates.domain.entity.goods

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields stay null when their JSON keys are absent.
 */
@Keep
@Serializable
data class GoodsResponse(

    @SerialName("goodList")
    val goodsList: List<GoodsData>? = null,

    @SerialName("total")
    val count: Int? = null
)
