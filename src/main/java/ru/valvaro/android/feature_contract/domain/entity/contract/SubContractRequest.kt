/*
 * Serializable request naming a contract and a sub-contract; the one-argument constructor sets the
 * sub-contract id to an empty string.
 */
package ru.valvaro.android.feature_contract.domain.entity.contract

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubContractRequest(
    val contractId: String,
    val subContractId: String
) {
    constructor(contractId: String) : this(contractId, "")
}
