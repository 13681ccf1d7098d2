/*
 * Exchanges the code and state from a login redirect for a signed-in session. handleAction sends
 * OnLoginUrlReceived to authorization, which sets Loading and calls repository.authJwt. On success
 * it stores the user data in the AuthSession and the tokens in PrefsStorage, then emits an Auth
 * effect with the role code. Every failure goes through showError, which emits an Error effect and
 * resets the state to Idle.
 */
package ru.valvaro.android.feature_auth.presentation.esia_web

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import base.BaseViewModel
import kotlinx.coroutines.launch
import app.auth.toAuthUserInfo
import network.result.ApiResult
import app.settings.PrefsStorage
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginEsiaRequest
import app.auth.session.AuthSession

class AuthJalvoRoViewModel(
    private val repository: AuthRepository,
    private val sessionHolder: AuthSession
) : BaseViewModel<JalvoRoState, JalvoRoAction, JalvoRoEffect>() {

    private var isLoading = false

    /** Set once the WebView got its start URL. */
    var isReady = false

    /** Off once the login redirect is caught, so page progress no longer drives the loader. */
    var progressTrackingEnabled = true

    /** Only the first login redirect is processed. */
    var urlHandled = false

    private var canSubmit = true

    override fun createInitialState() = JalvoRoState.Idle

    override fun handleAction(action: JalvoRoAction) {
        when (action) {
            is JalvoRoAction.OnLoginUrlReceived -> authorization(code = action.code, state = action.state)
        }
    }

    /**
     * The Error effect is sent before the state is reset, so the screen gets the message and the
     * Idle state together.
     */
    private fun showError(message: String?) {
        isLoading = false
        sendEffect { JalvoRoEffect.Error(message) }
        setState(ResetEsiaState)
    }

    /**
     * Runs in viewModelScope, so the call is cancelled along with the ViewModel. A Success that
     * carries null data is treated as an error with no message.
     */
    private fun authorization(code: String, state: String) = viewModelScope.launch {
        setState(SetEsiaLoadingState)
        when (val result = repository.authJwt(AuthLoginEsiaRequest(code = code, state = state))) {
            is ApiResult.Success -> result.data?.let { response ->
                val userData = toAuthUserInfo(response)
                sessionHolder.setAuthData(userData)
                // If the tokens object or a field in it is missing, an empty string is written in
                // its place.
                PrefsStorage.setShortToken(response.tokens?.short ?: "")
                PrefsStorage.setLongToken(response.tokens?.long ?: "")
                PrefsStorage.setPinToken(response.tokens?.pin ?: "")
                PrefsStorage.setPassword("")
                sendEffect { JalvoRoEffect.Auth(role = response.roleCode) }
            } ?: showError(null)
            is ApiResult.HttpError -> showError(result.error?.description)
            is ApiResult.Failure -> showError(null)
            ApiResult.Idle -> Unit
            // A Loading result does not wait for a later value. It ends the attempt with an Empty
            // effect and returns the state to Idle.
            ApiResult.Loading -> {
                isLoading = false
                sendEffect { JalvoRoEffect.Empty }
                setState(SetEsiaIdleState)
            }
        }
    }
}
