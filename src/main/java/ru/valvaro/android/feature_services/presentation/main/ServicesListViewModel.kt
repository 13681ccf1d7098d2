package ru.valvaro.android.feature_services.presentation.main

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.services2.ServicesSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [ServicesListViewModel] - это наследник [BaseViewModel], который управляет взаимодействием с [ServicesListState] и [ServicesListAction].
 * Его основная задача - получить список услуг по выбранным фильтрам.
 */
class ServicesListViewModel(val useCase: ServicesSource) :
    BaseViewModel<ServicesListState, ServicesListAction, Nothing>() {

    var needsLoad = true

    internal var servicesJob: Job? = null

    override fun createInitialState(): ServicesListState {
        // Starts in Loading, not Idle.
        return ServicesListState.Loading
    }

    override fun handleAction(action: ServicesListAction) {
        if (action is ServicesListAction.LoadServices) {
            getServicesList(action.filters)
        } else if (action is ServicesListAction.OpenFilters) {
            // Sets the reload flag before resetting, so the flag is already set when the Idle
            // state is observed.
            needsLoad = true
            updateState(ResetStateReducer)
        }

    }
}
