/*
 * One action starts contract loading, with an integer filter defaulting to zero.
 */
package ru.valvaro.android.feature_contract.presentation.main

import app.ui.base.Action

sealed class ContractAction : Action {
    data class OnViewLoaded(val filter: Int = 0) : ContractAction()
}
