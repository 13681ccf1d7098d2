/*
 * Decodes a page of partner details along with an overall count; missing fields become null.
 */
package ru.valvaro.android.feature_discount.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PartnersResponse(
    @SerialName("partnersList")
    val partners: List<PartnerDetail>? = null,
    @SerialName("count")
    val total: Int? = null //Общее кол-во контрагентов
)
