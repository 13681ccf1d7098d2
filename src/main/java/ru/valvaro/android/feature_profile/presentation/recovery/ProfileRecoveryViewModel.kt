/*
 * Runs the password reset request and turns its outcome into screen states and one-off effects.
 * InitAction launches resetPassword in viewModelScope. resetPassword marks the request as sending,
 * awaits SimpleRequestRepository.fetch, then sets a final state and, for two outcomes, also sends
 * an effect.
 */
package ru.valvaro.android.feature_profile.presentation.recovery

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.profile.recovery.AuthExpiredFactory
import app.profile.recovery.RecoveryEffect
import app.profile.recovery.UnauthorizedFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.result.ApiResult
import data.repository.SimpleRequestRepository
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryAction.InitAction
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState.ErrorState
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState.IdleState
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState.SendingState
import ru.valvaro.android.feature_profile.presentation.recovery.RecoveryState.SentState

class ProfileRecoveryViewModel @Inject constructor(
    private val useCase: SimpleRequestRepository,
) : BaseViewModel<RecoveryState, RecoveryAction, RecoveryEffect>() {

    /**
     * IdleState is the state exposed before any action arrives.
     */
    override fun createInitialState(): RecoveryState = IdleState

    /**
     * Only InitAction starts work. Each one launches its own coroutine, and viewModelScope cancels
     * it when the view model is cleared.
     */
    override fun handleAction(action: RecoveryAction) {
        if (action is InitAction) {
            this@ProfileRecoveryViewModel.viewModelScope.launch {
                // Сброс пароля пользователя
                resetPassword()
            }
        }
    }

    private suspend fun resetPassword() {
        // SendingState is set before the suspending fetch, so observers see the pending request
        // while it runs.
        setState({ SendingState })
        val result = useCase.fetch()

        // Success gives SentState, and Failure and HttpError give ErrorState. Idle gives IdleState
        // plus AuthExpiredFactory, and Loading gives IdleState plus UnauthorizedFactory. In both
        // effect cases the state is set before the effect is sent.
        when (result) {
            is ApiResult.Idle -> {
                setState(ShowIdleReducer)
                sendEffect(AuthExpiredFactory)
            }

            is ApiResult.Failure -> setState({ ErrorState })
            is ApiResult.Loading -> {
                setState(ResetIdleReducer)
                sendEffect(UnauthorizedFactory)
            }

            is ApiResult.HttpError -> setState({ ErrorState })
            is ApiResult.Success -> setState({ SentState })
        }
    }
}
