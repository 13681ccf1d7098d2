package ru.valvaro.android.feature_sign_up_event.presentation.record_history.main

import androidx.lifecycle.viewModelScope
import base.Action
import base.BaseViewModel
import base.ViewState
import kotlinx.coroutines.launch
import app.recordhistory.ClearLoadingReducer
import app.recordhistory.RecordHistoryState
import recordhistory.SetLoadingReducer
import usecase.FilterUseCase

class RecordHistoryViewModel(
    private val useCase: FilterUseCase
) : BaseViewModel<ViewState, Action, Nothing>() {

    /**
     * Starts true so the first view creation loads. FilterClick sets it back so that returning
     * from the filter screen loads again.
     */
    var needsLoad = true

    override fun createInitialState(): ViewState = RecordHistoryState()

    override fun handleAction(action: Action) {
        when (action) {
            is RecordHistoryAction.LoadHistory -> {
                reduceState(SetLoadingReducer)
                // Runs in viewModelScope, so the load is cancelled when this view model is
                // cleared.
                viewModelScope.launch { useCase.loadServices(action.filters) }
                reduceState(ClearLoadingReducer)
            }
            is RecordHistoryAction.FilterClick -> {
                needsLoad = true
            }
        }
    }
}
