package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// Data для options (смещение)
@Serializable
@Keep
data class PaginationData(
    val limit: Int,
    val offset: Int
)
