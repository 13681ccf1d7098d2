/*
 * Serializable request model carrying date, weekday, district, paging and service filters for
 * sign-up events.
 */
package ru.valvaro.android.feature_sign_up_event.domain.recordHistory

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SignUpEventRequest(
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val daysOfTheWeek: List<Int> = listOf(0, 1, 2, 3, 4, 5, 6),
    val districtId: Int? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val psuId: String? = null,
    val recipientId: List<Int>? = emptyList(),
    val subServiceId: String? = null,
    val mainServiceOrSubServiceName: String? = null,
)
