/*
 * Pairs an integer filterByAgentType value with Options in one serializable object.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContractRequest(
	val filterByAgentType: Int,
	val options: Options
)
