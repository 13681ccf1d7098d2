/*
 * Serializable limit and offset pair, both required when decoding.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Options(
    val limit: Int,
    val offset: Int,
)
