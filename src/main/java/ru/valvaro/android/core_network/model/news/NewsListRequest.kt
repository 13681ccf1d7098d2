/*
 * Serializable limit and offset values; neither has a default, so decoding needs both.
 */
package ru.valvaro.android.core_network.model.news

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NewsListRequest(
    val limit: Int,
    val offset: Int,
)
