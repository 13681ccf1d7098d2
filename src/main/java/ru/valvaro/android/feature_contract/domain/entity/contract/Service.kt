/*
 * Carries a reason, a service name and a SubService list, encodable with kotlinx serialization and
 * as an Android Parcel; every field defaults to null.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class Service(
    val reason: String? = null,
    val serviceName: String? = null,
    val subServiceList: List<SubService>? = null,
) : Parcelable
