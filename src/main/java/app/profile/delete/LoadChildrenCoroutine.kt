/*
 * Sets loading, requests children for depersonalization from the profile repository, and turns the
 * ApiResult into a state change. A success goes to ChildrenResponseMapper. Every other result
 * applies one of the HideLoading reducers and then sends a one-off effect.
 */
package app.profile.delete

import network.result.ApiResult
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.ClosedEventProvider
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.DeleteRequestViewModel
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.ErrorEventProvider
import ru.valvaro.android.feature_profile.presentation.delete.delete_request.LoadingEventProvider

internal suspend fun loadChildren(viewModel: DeleteRequestViewModel) {
    // Only the loading flag changes; the rest of the state is copied.
    viewModel.reduceState { it.copy(loading = true) }
    val result = viewModel.useCase.getProfileRepository().getDepersonalizationChildren()

    // In each branch the state is reduced before the effect is sent, so an observer of the effect
    // already sees the new state.
    when (result) {
        is ApiResult.Success    -> viewModel.reduceState(ChildrenResponseMapper(result.data))
        is ApiResult.HttpError  -> { viewModel.reduceState(HideLoadingOnEmpty); viewModel.sendEffect(ErrorEventProvider(result.error?.description)) }
        is ApiResult.Failure    -> { viewModel.reduceState(HideLoadingOnEmpty); viewModel.sendEffect(ErrorEventProvider(null)) }
        is ApiResult.Loading    -> { viewModel.reduceState(HideLoadingOnCancel); viewModel.sendEffect(ClosedEventProvider) }
        is ApiResult.Idle       -> { viewModel.reduceState(HideLoadingOnOther); viewModel.sendEffect(LoadingEventProvider) }
    }
}
