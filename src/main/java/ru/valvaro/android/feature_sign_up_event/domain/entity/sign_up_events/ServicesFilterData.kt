/*
 * Pairs a filter set with integer agent-type and service-type selections that default to 0.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep

@Keep
class ServicesFilterData(
    val filters: Filters,
    val filterByAgentType: Int = 0,
    val filterByServiceType: Int = 0
)
