/*
 * Serializable request body that sends paging data under the key tripHistoryFilter, together with
 * optional begin and end dates that default to null.
 */
package ru.valvaro.android.feature_social_tpass.domain.entity

import androidx.annotation.Keep

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.valvaro.android.core_network.model.pagination.PaginationData

@Keep
@Serializable
data class ElneRenHistoryRequest(
    @SerialName("tripHistoryFilter")
    val filters: PaginationData,
    val dateEnd: String? = null,
    val dateBegin: String? = null
)
