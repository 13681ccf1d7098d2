/*
 * Holds one entry of person id, child flag and fio text, decodable with kotlinx.serialization and
 * passable as Parcelable.
 */
package ru.valvaro.android.feature_card_management.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a missing JSON key decodes to null.
 */
@Serializable
@Keep
@Parcelize
data class CardFioData(
    val persId: Int? = null,
    val isChild: Boolean? = null,
    val fio: String? = null
) : Parcelable
