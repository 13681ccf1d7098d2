package ru.valvaro.android.feature_auth.presentation.esia_web

import app.ui.base.UiState

/**
 * Carries no data. Loading is set while the caught redirect is exchanged for a session.
 */
sealed class JalvoRoState : UiState {
    object Idle : JalvoRoState()

    object Ready : JalvoRoState()
    object Loading : JalvoRoState()
}
