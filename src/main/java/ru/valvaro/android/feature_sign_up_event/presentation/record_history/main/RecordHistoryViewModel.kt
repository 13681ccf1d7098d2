/*
 * Turns screen actions into state changes and loads. A LoadHistory marks the state as loading,
 * cancels any earlier load job, launches a new one with the given filters and then clears the
 * loading mark. A FilterClick only sets needsLoad, which the fragment reads when its view is
 * created.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.record_history.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.recordhistory.ClearLoadingReducer
import app.recordhistory.LoadServicesCoroutine
import app.recordhistory.SetLoadingReducer
import app.recordhistory.State as RecordHistoryState
import app.signup.FilterUseCase

class RecordHistoryViewModel(
    val useCase: FilterUseCase
) : BaseViewModel<RecordHistoryState, RecordHistoryAction, Nothing>() {

    /**
     * It starts true, so the first created view triggers a load.
     */
    var needsLoad = true

    private var loadJob: Job? = null

    override fun createInitialState(): RecordHistoryState = RecordHistoryState()

    override fun handleAction(action: RecordHistoryAction) {
        when (action) {
            is RecordHistoryAction.LoadHistory -> {
                reduceState(SetLoadingReducer)
                // Runs in viewModelScope, so the load is cancelled when this view model is
                // cleared or a newer load replaces it.
                loadJob?.cancel()
                loadJob = viewModelScope.launch { LoadServicesCoroutine(action.filters) }
                reduceState(ClearLoadingReducer)
            }
            is RecordHistoryAction.FilterClick -> {
                needsLoad = true
            }
        }
    }
}
