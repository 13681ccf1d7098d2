/*
 * Holds Filters plus agent-type and service-type codes, and both codes default to zero when
 * omitted.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep

@Keep
class ServicesFilterData(
    val filters: Filters,
    val filterByAgentType: Int = 0,
    val filterByServiceType: Int = 0
)
