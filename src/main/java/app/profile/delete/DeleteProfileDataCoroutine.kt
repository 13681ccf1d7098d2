/*
 * Runs one save of a depersonalisation request. It sets loading, calls the profile repository
 * through the view model's use case, then clears loading with a HideLoading reducer and sends one
 * event per ApiResult variant. DeleteRequestEffectCollector turns each event into navigation or a
 * dialog. The repository call suspends, so this must run inside a coroutine.
 */
package app.profile.delete

import network.result.ApiResult
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestEvent
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestViewModel

/**
 * Delete profile data coroutine
 */
class DeleteProfileDataCoroutine(private val viewModel: DeleteRequestViewModel, private val request: SaveDepersonalisationRequest) {


    /**
     * Invoke
     */
    suspend operator fun invoke() {

        // Change loading state
        viewModel.reduceState(SetLoadingState)

        // Api result
        when (val result = viewModel.saveUseCase.getProfileRepository().saveDepersonalization(request)) {

            is ApiResult.Success -> {

                // Hide progress
                viewModel.reduceState(HideLoadingOnSuccess)

                // Status
                viewModel.sendEffect(DeleteRequestEvent.Success)
            }

            is ApiResult.HttpError -> {

                // Hide progress
                viewModel.reduceState(HideLoadingOnError)

                // Status
                viewModel.sendEffect(DeleteRequestEvent.DeleteError(result.error?.description))
            }

            is ApiResult.Failure -> {

                // Hide progress
                viewModel.reduceState(HideLoadingOnEmpty)

                // Status
                viewModel.sendEffect(DeleteRequestEvent.Error(null))
            }

            // A Loading result clears the spinner and sends Closed, which the effect collector
            // shows as a connection error dialog.
            ApiResult.Loading -> {

                // Hide progress
                viewModel.reduceState(HideLoadingOnCancel)

                // Status
                viewModel.sendEffect(DeleteRequestEvent.Closed)
            }

            // Idle sends the Loading event, which the effect collector handles by running the
            // logout callbacks and showing the session-expired dialog.
            ApiResult.Idle -> {

                // Hide progress
                viewModel.reduceState(HideLoadingOnOther)

                // Status
                viewModel.sendEffect(DeleteRequestEvent.Loading)
            }
        }
    }

    /**
     * Show loading
     */
    object SetLoadingState : (DeleteRequestState) -> DeleteRequestState {
        /**
         * copy keeps childrenList, so the list stays on screen while the save runs.
         */
        override operator fun invoke(state: DeleteRequestState) = state.copy(loading = true)
    }
}
