/*
 * Runs one login request and maps each ApiResult case to a state reducer and, for errors, a
 * one-shot effect. A success with a body fills the session holder and PrefsStorage. A 401 moves to
 * the idle state without an effect, and other HTTP errors send Error with the server description
 * or null.
 */
package feature_auth.login.ui

import app.auth.toAuthUserInfo
import network.result.ApiResult
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginRequest
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginEffect
import ru.valvaro.android.feature_auth.presentation.login.LoginViewModel
import ru.valvaro.android.feature_auth.presentation.login.SetEmptyStateReducer
import ru.valvaro.android.feature_auth.presentation.login.SetIdleStateReducer
import ru.valvaro.android.feature_auth.presentation.login.SetLoginContentState
import ru.valvaro.android.feature_auth.presentation.login.SetLoginIdleState
import app.settings.PrefsStorage

// Sends the credentials and stores the session and tokens on success
internal suspend fun LoginViewModel.login(login: String, password: String) {
    val authLoginRequest = AuthLoginRequest(login = login, password = password)
    val result = repo.login(request = authLoginRequest)

    when (result) {
        is ApiResult.Success -> {
            val authResponse = result.data
            // A successful call without a body is handled like a failure: it sends a generic error
            // effect with no message and moves to the content state.
            if (authResponse != null) {
                val authUserInfo = toAuthUserInfo(authResponse)
                sessionHolder.setAuthData(authUserInfo)
                // orEmpty writes an empty string for any login or token missing from the response,
                // so none of these setters receives null.
                PrefsStorage.setLogin(authResponse.login.orEmpty())
                PrefsStorage.setPassword(password)
                PrefsStorage.setShortToken(authResponse.tokens?.short.orEmpty())
                PrefsStorage.setLongToken(authResponse.tokens?.long.orEmpty())
                PrefsStorage.setPinToken(authResponse.tokens?.pin.orEmpty())
                updateState(SetEmptyStateReducer)
            } else {
                sendEffect(AuthLoginEffect.Error(null))
                updateState(SetLoginContentState)
            }
        }
        is ApiResult.HttpError -> {
            if (result.code == 401) {
                updateState(SetLoginIdleState)
            } else {
                sendEffect(AuthLoginEffect.Error(result.error?.description))
                updateState(SetLoginContentState)
            }
        }
        is ApiResult.Failure -> {
            sendEffect(AuthLoginEffect.Error(null))
            updateState(SetLoginContentState)
        }
        // Loading sends DismissEffect, which LoginEventHandler shows as a connection error dialog.
        ApiResult.Loading -> {
            sendEffect(AuthLoginEffect.DismissEffect)
            updateState(SetIdleStateReducer)
        }
        // Idle leaves the state and effects untouched.
        ApiResult.Idle -> Unit
    }
}
