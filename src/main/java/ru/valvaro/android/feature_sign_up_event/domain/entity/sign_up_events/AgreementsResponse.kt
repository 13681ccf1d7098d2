/*
 * Response wrapping the decoded list of Contracts, parcelable for Android.
 */
package ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * contractsList is null when its key is absent or explicitly null, which differs from an empty
 * list.
 */
@Keep
@Parcelize
@Serializable
data class AgreementsResponse (
    @SerialName("contractsList")
    val contractsList: List<Contracts>? = null
): Parcelable
