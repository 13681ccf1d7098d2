/*
 * Serializable wrapper holding an optional list of PsuTypeName; a missing list decodes as null.
 */
package ru.valvaro.android.feature_service_history.domain.entity.service_history

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PsuTypeNameResponse(
    val list: List<PsuTypeName>? = null
)
