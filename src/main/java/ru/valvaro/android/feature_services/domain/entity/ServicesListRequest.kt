package ru.valvaro.android.feature_services.domain.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

// Основное тело запроса
@Serializable
@Keep
data class ServicesListRequest(
    val filters: ServicesFilterData,
    val options: PaginationData
)
