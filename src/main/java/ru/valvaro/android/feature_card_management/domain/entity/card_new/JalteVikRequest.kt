/*
 * Wraps one JalteVik under the key claim, which may be null.
 */
package ru.valvaro.android.feature_card_management.domain.entity.card_new

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class JalteVikRequest(
    val claim: JalteVik? = null
)
