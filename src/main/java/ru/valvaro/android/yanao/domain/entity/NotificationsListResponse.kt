/*
 * Serializable page of notifications; both fields default to null, so absent keys still decode.
 */
package ru.valvaro.android.yanao.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationsListResponse(
    val notifList: List<NotificationsListData>? = null,
    val count: Int? = null
)
