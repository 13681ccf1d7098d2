/*
 * Serializable pair of required integers, limit and offset, for paging a notifications list.
 */
package ru.valvaro.android.yanao.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NotificationsListRequest(
    val limit: Int,
    val offset: Int
)
