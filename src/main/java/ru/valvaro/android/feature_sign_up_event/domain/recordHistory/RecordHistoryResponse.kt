/*
 * Holds a decoded record-history reply, with an optional count and list, that can also be passed
 * between Android components as a Parcelable.
 */
package ru.valvaro.android.feature_sign_up_event.domain.recordHistory

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a reply missing either key still decodes. The list is read from
 * the "registrationList" key.
 */
@Keep
@Serializable
@Parcelize
data class RecordHistoryResponse(
    val count: Int? = null,
    @SerialName("registrationList") val recordHistoryList: List<RecordHistory>? = null,
) : Parcelable
