/*
 * One notification entry, decodable by kotlinx.serialization and parcelable between Android
 * components, with every field nullable.
 */
package ru.valvaro.android.yanao.domain.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Keep
data class NotificationsListData(
    val time: String? = null,
    val text: String? = null,
    var read: Boolean? = null,
    val id: Int? = null,
    val header: String? = null,
    val date: String? = null
) : Parcelable
