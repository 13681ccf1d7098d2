/*
 * Holds the read flag that NotificationsSaveRequest sends as its flagList.
 */
package ru.valvaro.android.yanao.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NotificationsSaveData(
    val read: Boolean,
)
