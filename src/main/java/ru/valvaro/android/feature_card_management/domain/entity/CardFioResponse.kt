/*
 * Wraps a list of CardFioData entries for decoding and Parcelable passing.
 */
package ru.valvaro.android.feature_card_management.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A missing fioList key decodes to null, not an empty list.
 */
@Serializable
@Keep
@Parcelize
data class CardFioResponse(
    val fioList: List<CardFioData>? = null
) : Parcelable
