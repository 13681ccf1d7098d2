package ru.valvaro.android.feature_auth.presentation.esia_web

import app.ui.base.UiState

/**
 * Carries no data. The state only switches between Idle and Ready.
 */
sealed class JalvoRoState : UiState {
    object Idle : JalvoRoState()

    object Ready : JalvoRoState()
}
