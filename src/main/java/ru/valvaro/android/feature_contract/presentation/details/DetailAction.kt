/*
 * The one action the details view model accepts: load the sub-contracts of a given contract id.
 */
package ru.valvaro.android.feature_contract.presentation.details

import base.BaseAction

sealed class DetailAction : BaseAction {
    data class LoadSubContracts(val contractId: String) : DetailAction()
}
