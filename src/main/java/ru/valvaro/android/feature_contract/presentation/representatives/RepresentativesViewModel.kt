/*
 * Starts from a default RepresentativesState and, on SetRepresentatives, reduces state with a
 * StateMapper built from the action's list.
 */
package ru.valvaro.android.feature_contract.presentation.representatives

import app.ui.base.BaseViewModel
import representatives.RepresentativesState
import representatives.StateMapper

internal class RepresentativesViewModel :
    BaseViewModel<RepresentativesState, RepresentativesAction, Nothing>() {

    override fun createInitialState(): RepresentativesState = RepresentativesState()

    override fun handleAction(action: RepresentativesAction) {
        when (action) {
            is RepresentativesAction.SetRepresentatives -> {
                // No other action types exist, so this is the only way state changes after
                // creation.
                reduceState(StateMapper(action.representatives))
            }
        }
    }
}
