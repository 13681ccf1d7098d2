/*
 * Closed set of library card request screen states: idle, loading, or one of three errors, all
 * exhaustively matchable by `when`.
 */
package ru.valvaro.android.feature_library_card.presentation.send_request

import base.UiState

sealed class LibraryCardSendRequestState : UiState {
    data object Idle : LibraryCardSendRequestState()
    data object Loading : LibraryCardSendRequestState()
    sealed class Error : LibraryCardSendRequestState() {
        data object UnknownError : Error()
        data object BadRequestError : Error()
        data object ServerError : Error()
    }
}
