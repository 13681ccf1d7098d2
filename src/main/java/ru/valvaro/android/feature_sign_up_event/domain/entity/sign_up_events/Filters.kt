/*
 * Holds optional filter criteria, a date range and PSU and service lists, serializable with
 * kotlinx.serialization; omitted fields default to null.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Filters(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val psuList: List<String>? = null,
    val serviceList: List<String>? = null,
)
