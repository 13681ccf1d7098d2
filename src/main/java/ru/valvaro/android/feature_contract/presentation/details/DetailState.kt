/*
 * Details screen states: loading, empty, or a loaded list of sub-contracts, each held as a full
 * Contracts value.
 */
package ru.valvaro.android.feature_contract.presentation.details

import base.BaseState
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts

sealed class DetailState : BaseState {
    object Loading : DetailState()
    object Empty : DetailState()
    data class SubContracts(val subContracts: List<Contracts>) : DetailState()
}
