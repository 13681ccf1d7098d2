/*
 * States the view model exposes; the fragment shows its loader only for LoadingState.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new_web

import base.ViewState

sealed class UiState : ViewState {
    data object IdleState : UiState()

    data object LoadingState : UiState()

    data class ErrorState(
        val message: String?,
    ) : UiState()

    /**
     * Whether the flow succeeded, plus an optional result code.
     */
    data class FinishedState(
        val success: Boolean,
        val result: Int?,
    ) : UiState()
}
