/*
 * Drives the representatives screen. It starts in LoadingState and launches a fetch job on the
 * view model scope for each filter action. A response becomes a Data state, while a failure resets
 * the screen to loading and sends an error effect.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import androidx.lifecycle.viewModelScope
import base.Action
import base.BaseViewModel
import kotlinx.coroutines.launch
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse
import app.profile.data.ProfileRepresentativesSource

class RepresentativesViewModel(
    val useCase: ProfileRepresentativesSource
) : BaseViewModel<RepresentativesState, Action, RepresentativesEffect>() {

    override fun createInitialState(): RepresentativesState = RepresentativesState.LoadingState

    override fun handleAction(action: Action) {
        // Only RepresentativesFilter actions are accepted, and any other Action makes this cast
        // throw.
        when (action as RepresentativesFilter) {
            RepresentativesFilter.AgentsFilter -> viewModelScope.launch { AgentListFetchJob(this@RepresentativesViewModel).fetchAgents() }
            RepresentativesFilter.OtherFilter -> viewModelScope.launch { RepresentativesListFetchJob(this@RepresentativesViewModel).fetchRepresentatives() }
        }
    }

    fun handleResponse(response: ProfileRepresentativesResponse?) {
        if (response != null) {
            // A null list becomes empty and null entries are dropped, so [a, null, b] gives
            // Data([a, b]).
            val representativesList = response.list?.filterNotNull() ?: emptyList()
            reduceState(RepresentativesLoadedReducer(representativesList))
        } else {
            applyFailure()
        }
    }

    fun applyFailure() {
        reduceState(ResetRepresentativesReducer)
        sendEffect(ErrorFactory)
    }
}
