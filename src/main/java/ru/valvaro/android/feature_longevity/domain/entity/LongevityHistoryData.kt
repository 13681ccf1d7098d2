/*
 * Holds one history entry with an optional status, comment and change date.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let kotlinx.serialization decode JSON that lacks any of these keys.
 */
@Keep
@Parcelize
@Serializable
data class LongevityHistoryData(
    val longevityStatus: LongevityHistoryStatusData? = null,
    val comment: String? = null,
    val changeDate: String? = null,
) : Parcelable
