/*
 * Holds a decoded Contracts list and count, each null when missing from the input.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContractResponse(
    val contractsList: List<Contracts>? = null,
    val count: Int? = null,
)
