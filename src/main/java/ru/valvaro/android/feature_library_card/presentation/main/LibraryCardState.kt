/*
 * Closed set of main-screen states. Because the class is sealed, a when over it can cover every
 * case without an else branch.
 */
package ru.valvaro.android.feature_library_card.presentation.main

import base.UiState
import app.card.ConnectionState

/**
 * Screen states. ConnectedState carries the card's ConnectionState.
 */
sealed class LibraryCardState : UiState {

    object IdleState : LibraryCardState()

    object NoCardState : LibraryCardState()

    data class ConnectedState(val cardState: ConnectionState) : LibraryCardState()
}
