/*
 * Loads the list via getRepresentatives and turns each ApiResult into reducers and effects on the
 * view model, in the same way as the agent refresh job. The one difference is HttpError: status
 * 203 counts as a no-user answer and not as a failure.
 */
package ru.valvaro.android.feature_profile.presentation.representatives

import network.result.ApiResult

class RepresentativesListFetchJob(
    private val viewModel: RepresentativesViewModel
) {

    object ResetEmptyReducer : (RepresentativesState) -> RepresentativesState {
        override fun invoke(state: RepresentativesState): RepresentativesState = RepresentativesState.EmptyState
    }

    suspend fun fetchRepresentatives() {
        viewModel.updateState(ResetEmptyReducer)
        when (val r = viewModel.useCase.getRepresentatives()) {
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
            is ApiResult.HttpError -> {
                // Code 203 runs ResetRepresentativesReducer and emits NoUser with the server's
                // description, so a 203 with a null error yields NoUser(null); any other code,
                // such as 500, goes to applyFailure.
                when (r.code) {
                    203 -> {
                        val msg = r.error?.description
                        viewModel.updateState(ResetRepresentativesReducer)
                        viewModel.sendEffect { RepresentativesEffect.NoUser(msg) }
                    }
                    else -> viewModel.applyFailure()
                }
            }
        }
    }
}
