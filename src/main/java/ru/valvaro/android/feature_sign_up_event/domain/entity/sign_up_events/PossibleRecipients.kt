package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class PossibleRecipients (
    val fio: String? = null,
    val persId: Int? = null
) : Parcelable
