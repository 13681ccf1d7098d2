/*
 * Holds one news item for kotlinx.serialization; every field is nullable with a null default, so
 * missing keys decode without error.
 */
package ru.valvaro.android.core_network.model.news

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "name" fills title, so renaming the title property leaves the wire format
 * unchanged.
 */
@Serializable
@Keep
data class NewsDataDto(
    val id: Int? = null,
    val time: String? = null,
    val date: String? = null,
    val text: String? = null,
    val imgId: String? = null,
    @SerialName(value = "name") val title: String? = null
)
