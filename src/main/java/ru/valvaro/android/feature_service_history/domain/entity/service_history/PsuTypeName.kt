/*
 * Serializable id and name string pair; each field decodes as null when its key is absent.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PsuTypeName(
    val id: String? = null,
    val name: String? = null
)
