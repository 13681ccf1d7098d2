/*
 * The only action; it carries a list of representative strings to the representatives view model.
 */
package ru.valvaro.android.feature_contract.presentation.representatives

import app.ui.base.Action

sealed class RepresentativesAction : Action {
    class SetRepresentatives(val representatives: List<String>) : RepresentativesAction()
}
