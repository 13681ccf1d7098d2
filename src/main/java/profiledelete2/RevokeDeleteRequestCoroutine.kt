/*
 * Revokes a pending profile deletion for DeleteStatusViewModel. It turns loading on, awaits the
 * repository call, turns loading off and posts exactly one effect for each ApiResult case.
 */
package profiledelete2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusEffect
import ru.valvaro.android.feature_profile.presentation.delete.delete_status.DeleteStatusViewModel

object RevokeDeleteRequestCoroutine {
    object RevokeDeleteRequestStartLoading : (DeleteStatusState) -> DeleteStatusState {
        override fun invoke(state: DeleteStatusState) = state.copy(loading = true)
    }

    suspend fun DeleteStatusViewModel.revokeDeleteRequest() {
        reduceState(RevokeDeleteRequestStartLoading)
        // The repository call suspends here, so loading stays on for its whole duration.
        val result = rejectDepersonalisationUseCase.getProfileRepository().rejectDepersonalization()
        when (result) {
            is ApiResult.Success -> {
                reduceState(StopLoadingMapperThird)
                // Each effect is sent in a new coroutine on viewModelScope, so this function
                // returns without waiting for the channel to accept it.
                viewModelScope.launch {
                    effectChannel.send(DeleteStatusEffect.Retry)
                }
            }

            is ApiResult.HttpError -> {
                val cloud = result.error
                // A missing error body or description yields Error(null), the same effect that a
                // Failure produces.
                val description = cloud?.description
                reduceState(StopLoadingMapper)
                viewModelScope.launch {
                    effectChannel.send(DeleteStatusEffect.Error(description))
                }
            }

            is ApiResult.Failure -> {
                reduceState(StopLoadingMapper)
                viewModelScope.launch {
                    effectChannel.send(DeleteStatusEffect.Error(null))
                }
            }

            is ApiResult.Loading -> {
                // Loading and Idle results also end loading. They map to Done and Closed, which
                // the event collector shows as a connection error and a logout.
                reduceState(StopLoadingMapperSecond)
                viewModelScope.launch {
                    effectChannel.send(DeleteStatusEffect.Done)
                }
            }

            is ApiResult.Idle -> {
                reduceState(StopLoadingMapperAlt)
                viewModelScope.launch {
                    effectChannel.send(DeleteStatusEffect.Closed)
                }
            }
        }
    }
}
