/*
 * An error effect that carries an optional message, null by default.
 */
package ru.valvaro.android.feature_contract.presentation.representatives

import app.ui.base.Effect

sealed class RepresentativesState : Effect {
    data class Error(val message: String? = null) : RepresentativesState()
}
