/*
 * Screen states: an initial idle state, a loading marker, and a list state wrapping one snapshot
 * of paged contract data.
 */
package ru.valvaro.android.feature_contract.presentation.main

import androidx.paging.PagingData
import app.ui.base.State
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts

sealed class ContractState : State {
    data class ContractsList(
        val contracts: PagingData<Contracts>,
    ) : ContractState()

    object Loading : ContractState()

    object Idle : ContractState()
}
