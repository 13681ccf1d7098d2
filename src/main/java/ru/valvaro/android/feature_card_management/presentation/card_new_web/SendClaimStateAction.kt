package ru.valvaro.android.feature_card_management.presentation.card_new_web

/**
 * Ignores the incoming state and always yields LoadingState.
 */
internal object SendClaimStateAction : Function1<UiState, UiState> {
    override fun invoke(state: UiState): UiState {
        return UiState.LoadingState
    }
}
