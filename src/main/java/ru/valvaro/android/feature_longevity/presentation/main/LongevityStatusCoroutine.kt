/*
 * Runs the history request in viewModelScope and maps each ApiResult to a state reducer, an
 * effect, or a reload through the view model's useCase.
 */
package ru.valvaro.android.feature_longevity.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult

// Shows the loading state, requests the history and maps the result to a new state or an effect.
internal fun LongevityHistoryViewModel.getLongevityStatus() {
    viewModelScope.launch {
        // Loading is set first, so the screen shows it while getLongevityHistory suspends.
        setState { LongevityMainState.LoadingState }
        useCase.getLongevityHistory().also { result ->
            when (result) {
                is ApiResult.Success -> result.data?.let { value ->
                    setState(
                        LoadedStateReducer(value.list?.firstOrNull()?.longevityStatus, value)
                    )
                } ?: reload()

                is ApiResult.HttpError -> {
                    // The effect is launched in its own coroutine, so the reducer below is applied
                    // without waiting for the effect to be delivered.
                    viewModelScope.launch {
                        sendEffect(LongevityMainEffect.Error(message = result.error?.description))
                    }
                    setState(ResetSecondaryStateReducer)
                }

                is ApiResult.Failure -> reload()
                is ApiResult.Loading -> {
                    viewModelScope.launch {
                        sendEffect(LongevityMainEffect.DisconnectedEffect)
                    }
                    setState(ResetQuaternaryStateReducer)
                }

                is ApiResult.Idle -> {
                    // Unlike the other branches, Idle sets the state before launching its effect.
                    setState(ResetPrimaryStateReducer)
                    viewModelScope.launch {
                        sendEffect(LongevityMainEffect.ConnectingEffect)
                    }
                }
            }
        }
    }
}
