package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// Data для filters
@Serializable
@Keep
class ServicesFilterData(
    val psuId: String? = null
)
