/*
 * Serializable request pairing a notification id with its flag set. The one-argument constructor
 * lets callers pass only the id, with read fixed to true.
 */
package ru.valvaro.android.yanao.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NotificationsSaveRequest(
    val notifId: Int,
    val flagList: NotificationsSaveData,
) {
    // Помечает уведомление как прочитанное
    constructor(notifId: Int) : this(
        notifId,
        NotificationsSaveData(
            read = true,
        ),
    )
}
