/*
 * Pairs a nullable status with a nullable list of history entries.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import androidx.annotation.Keep

@Keep
internal data class TempConnectStatus(
    val status: String?,
    val history: List<TempStatusHistory>?
)
