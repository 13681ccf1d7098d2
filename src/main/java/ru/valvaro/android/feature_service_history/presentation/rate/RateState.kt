/*
 * One-shot rate-screen effects: an initial marker, navigation to the result with a success flag,
 * or an error.
 */
package ru.valvaro.android.feature_service_history.presentation.rate

import app.ui.base.ViewEffect

sealed interface RateState : ViewEffect {

    object InitialState : RateState

    data class NavigateToRateResult(
        val isSuccess: Boolean
    ) : RateState

    data class Error(
        val message: String? = null
    ) : RateState
}
