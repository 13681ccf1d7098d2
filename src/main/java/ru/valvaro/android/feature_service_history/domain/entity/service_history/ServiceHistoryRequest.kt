/*
 * Serializable request body that combines Options, Filters and two integer filter codes, one for
 * agent type and one for service type.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServiceHistoryRequest(
    val options: Options,
    val filters: Filters,
    val filterByAgentType: Int,
    val filterByServiceType: Int
)
