/*
 * Decoded response pairing a count with a list of SubService entries.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * count is read on its own and is not compared with the size of subServiceList; either is null
 * when its key is missing.
 */
@Keep
@Parcelize
@Serializable
data class AvailableClassesResponse (
    @SerialName("count")
    val count: Int? = null,
    @SerialName("subServiceList")
    val subServiceList: List<SubService>? = null
): Parcelable
