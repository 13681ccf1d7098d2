/*
 * Runs one refresh of the representatives list through the view model's use case, maps each
 * ApiResult case to reducers and effect factories handed back to that view model, and first resets
 * the state to EmptyState before the call.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import network.result.ApiResult

class AgentListFetchJob(
    private val viewModel: RepresentativesViewModel
) {
    object ShowEmptyReducer : (RepresentativesState) -> RepresentativesState {
        override fun invoke(state: RepresentativesState): RepresentativesState = RepresentativesState.EmptyState
    }

    suspend fun fetchAgents() {
        viewModel.updateState(ShowEmptyReducer)
        // Each ApiResult subtype gets its own branch; Failure and HttpError both go to
        // applyFailure, with no check of the status code here.
        when (val r = viewModel.useCase.refreshRepresentatives()) {
            is ApiResult.Loading -> {
                viewModel.updateState(RetryLoadingReducer)
                viewModel.sendEffect(NetworkFailureFactory)
            }
            is ApiResult.Failure -> viewModel.applyFailure()
            is ApiResult.Success -> viewModel.handleResponse(r.data)
            is ApiResult.Idle -> {
                viewModel.sendEffect(DismissedFactory)
                viewModel.updateState(RefreshLoadingReducer)
            }
            is ApiResult.HttpError -> viewModel.applyFailure()
        }
    }
}
