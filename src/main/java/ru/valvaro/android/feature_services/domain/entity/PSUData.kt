package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Data для поля psu
@Serializable
@Keep
data class PSUData(
    @SerialName("v") val name: String? = null,
    val id: String? = null
)
