/*
 * Serializable filter set: a date range plus psuList and serviceList, each nullable and null
 * unless given.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Filters(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val psuList: List<String>? = null,
    val serviceList: List<String>? = null
)
