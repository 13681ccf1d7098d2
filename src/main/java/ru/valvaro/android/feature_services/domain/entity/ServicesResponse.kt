/*
 * Serializable page of services: the JSON key psuProgramInfoList fills list and count is optional,
 * and fields missing from the input stay null.
 */
package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ServicesResponse(
    @SerialName("psuProgramInfoList")
    val list: List<ServicesData>? = null,
    val count: Int? = null,
)
