/*
 * Serializable wrapper whose NewsDataDto list decodes to null when the field is absent.
 */
package ru.valvaro.android.core_network.model.news

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class NewsResponse(
    val list: List<NewsDataDto>? = null,
)
