/*
 * Actions sent to the history view model; LoadHistory carries the requested date range.
 */
package ru.valvaro.android.feature_social_tpass.presentation.history

import app.ui.base.UiEvent
import dates.DateHolder

sealed class HistoryEvent : UiEvent {
    data class LoadHistory(val dateHolder: DateHolder): HistoryEvent()
}
