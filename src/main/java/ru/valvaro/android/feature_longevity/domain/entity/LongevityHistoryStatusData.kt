/*
 * Describes an entry's status by name and numeric code, both null when absent from input.
 */
package ru.valvaro.android.feature_longevity.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class LongevityHistoryStatusData(
    val statusName: String? = null,
    val statusCode: Int? = null,
) : Parcelable
