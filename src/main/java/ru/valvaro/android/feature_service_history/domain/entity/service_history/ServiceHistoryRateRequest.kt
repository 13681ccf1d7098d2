/*
 * Serializable rating request with a delivered service id and two integer marks; every field is
 * required, with no defaults.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ServiceHistoryRateRequest(

    @SerialName("deliveredServiseId")
    val deliveredServiceId: Int,

    val mark: Int,

    val markEmployee: Int
)
