/*
 * Optional id and name pair that kotlinx.serialization can encode and Android can pass between
 * components as a Parcelable.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Parcelize
@Serializable
data class Psu(
    val psuId: String? = null,
    val psuName: String? = null
) : Parcelable
