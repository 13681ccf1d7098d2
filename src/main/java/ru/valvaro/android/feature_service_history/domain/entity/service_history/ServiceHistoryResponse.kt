/*
 * Serializable response that carries a count and a list of ServiceHistory items.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServiceHistoryResponse(
    @SerialName("count")
    val count: Int? = null,
    @SerialName("serviceHistoryList")
    val serviceHistoryList: List<ServiceHistory>? = null
)
