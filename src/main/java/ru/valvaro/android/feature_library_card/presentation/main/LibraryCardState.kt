package ru.valvaro.android.feature_library_card.presentation.main

import base.UiState
import app.card.ConnectionState

/**
 * Screen states. ConnectStatus carries the card's ConnectionState.
 */
internal sealed class LibraryCardState : UiState {

    object IdleState : LibraryCardState()

    object NoCardState : LibraryCardState()

    data class ConnectStatus(val cardState: ConnectionState) : LibraryCardState()
}
