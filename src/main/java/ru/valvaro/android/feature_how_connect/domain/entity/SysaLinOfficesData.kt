/*
 * Holds one office entry whose id, name, address, schedule and contacts all default to null; it
 * can be serialized and passed as a Parcelable.
 */
package ru.valvaro.android.feature_how_connect.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Keep
@Serializable
data class SysaLinOfficesData(
    val id: Int? = null,
    val name: String? = null,
    val address: String? = null,
    val schedule: String? = null,
    val contacts: String? = null
) : Parcelable
