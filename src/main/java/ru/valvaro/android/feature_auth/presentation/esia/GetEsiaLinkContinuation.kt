/*
 * Fetches the link in viewModelScope. The state goes to LoadingState, repo.redirect() runs, and
 * its ApiResult decides how the request ends.
 */
package ru.valvaro.android.feature_auth.presentation.esia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.result.ApiResult

internal fun EsiaAuthStore.getEsiaLink() {
    viewModelScope.launch {
        setState {
            AuthEsiaState.LoadingState
        }
        when (val result = repo.redirect()) {
            is ApiResult.Success   -> {
                val link = result.data
                // A Success with null data is handled like Failure: it sends Error(null) and
                // returns to IdleState. Only a non-null link yields SuccessState and then the
                // navigation effect.
                if (link != null) {
                    setState {
                        AuthEsiaState.SuccessState
                    }
                    sendEffect(
                        AuthEsiaEffect.NavigateToJalvoRoView(link)
                    )
                } else {
                    sendEffect(
                        AuthEsiaEffect.Error(null)
                    )
                    setState {
                        AuthEsiaState.IdleState
                    }
                }
            }
            is ApiResult.HttpError -> {
                // Forwards the error's description, or null when error is null, and resets to
                // IdleState after the effect is sent.
                sendEffect(
                    AuthEsiaEffect.Error(result.error?.description)
                )
                setState {
                    AuthEsiaState.IdleState
                }
            }
            is ApiResult.Failure   -> {
                sendEffect(
                    AuthEsiaEffect.Error(null)
                )
                setState {
                    AuthEsiaState.IdleState
                }
            }
            ApiResult.Loading      -> {
                sendEffect(AuthEsiaEffect.DismissEffect)
                setState {
                    AuthEsiaState.IdleState
                }
            }
            // Idle sends no effect and sets no state.
            ApiResult.Idle        -> Unit
        }
    }
}
