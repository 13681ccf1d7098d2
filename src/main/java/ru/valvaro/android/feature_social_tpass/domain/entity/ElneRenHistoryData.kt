/*
 * Serializable record of route, time, cost and card; each field defaults to null when absent, and
 * the key cardNumber fills card.
 */
package ru.valvaro.android.feature_social_tpass.domain.entity

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ElneRenHistoryData(
    val route: String? = null,
    val dateTime: String? = null,
    val cost: String? = null,
    @SerialName("cardNumber")
    val card: String? = null
)
