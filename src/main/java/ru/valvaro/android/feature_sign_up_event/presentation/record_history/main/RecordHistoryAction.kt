/*
 * Actions the record history screen sends to its view model: a filtered load, or a filter tap.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.main

import base.Action
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

sealed class RecordHistoryAction : Action {
    data class LoadHistory(val filters: SignUpEventRequest): RecordHistoryAction()
    object FilterClick: RecordHistoryAction()
}
