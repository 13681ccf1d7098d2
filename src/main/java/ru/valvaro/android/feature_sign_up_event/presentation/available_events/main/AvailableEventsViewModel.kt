/*
 * Holds the available-events screen state and turns actions into state changes through reducers.
 * LoadEvents marks loading, replaces any running load with a new coroutine that runs
 * GetServicesListSuspend for the given filters, and then marks loading stopped. ResetFilters only
 * raises needsReload, which the fragment checks when its view is created.
 */
package ru.valvaro.android.feature_sign_up_event.presentation.available_events.main

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.signup.FilterUseCase
import wiring.GetServicesListSuspend
import wiring.State as AvailableEventsState
import wiring.LoadingStartedReducer
import wiring.LoadingStoppedReducer

class AvailableEventsViewModel(
    val useCase: FilterUseCase
) : BaseViewModel<AvailableEventsState, AvailableEventsAction, Nothing>() {


    /**
     * Starts true so the first view creation loads; ResetFilters sets it true again.
     */
    var needsReload = true

    private var loadJob: Job? = null

    override fun createInitialState(): AvailableEventsState {
        return AvailableEventsState()
    }

    override fun handleAction(action: AvailableEventsAction) {
        when (action) {
            is AvailableEventsAction.LoadEvents -> {
                reduceState(LoadingStartedReducer)
                // Runs in viewModelScope, so it is cancelled when the view model is cleared or a
                // newer load replaces it.
                loadJob?.cancel()
                loadJob = viewModelScope.launch {
                    GetServicesListSuspend(this@AvailableEventsViewModel, action.filters)
                }
                // launch returns without waiting for the coroutine, so this runs before a load
                // that suspends has finished.
                reduceState(LoadingStoppedReducer)
            }

            is AvailableEventsAction.ResetFilters -> {
                needsReload = true
            }
        }
    }
}
