/*
 * Declares the only action, which asks the view model to load history.
 */
package ru.valvaro.android.feature_library_card.presentation.history

import base.UiAction

sealed class HistoryAction : UiAction {
    object LoadHistory : HistoryAction()
}
