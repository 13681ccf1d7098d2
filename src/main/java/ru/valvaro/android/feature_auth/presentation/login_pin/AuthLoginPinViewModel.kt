/*
 * Runs the PIN sign-in screen. An Authenticate action launches a coroutine in viewModelScope. The
 * coroutine reads the encrypted PIN token from preferences, decrypts it and passes it to the
 * repository. The returned ApiResult decides the next step. A success with a body refreshes the
 * session and the three stored tokens. Any other result sends an error or close effect and moves
 * the state back. EnableBiometry only sets the dismissed flag, and reset clears it.
 */
package ru.valvaro.android.feature_auth.presentation.login_pin

import androidx.lifecycle.viewModelScope
import app.auth.session.AuthSession
import app.auth.toAuthUserInfo
import app.settings.PrefsStorage
import app.ui.base.BaseViewModel
import auth.AuthRepository
import kotlinx.coroutines.launch
import network.result.ApiResult
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginResponse

class AuthLoginPinViewModel(
    private val repo: AuthRepository,
    private val sessionHolder: AuthSession
) : BaseViewModel<AuthLoginPinState, AuthLoginPinAction, AuthLoginPinEffect>() {

    /**
     * Set to true by EnableBiometry and back to false by reset. Being internal, other code in the
     * module can read it.
     */
    internal var dismissed = false

    /**
     * Back to the first state once the sign-in is done, with the biometry request dropped.
     */
    fun reset() {
        dismissed = false
        setState(SetLoadingStateReducer)
    }

    /**
     * The screen starts in LoadingState, and Authenticate moves it out of that state.
     */
    override fun createInitialState() = AuthLoginPinState.LoadingState

    override fun handleAction(action: AuthLoginPinAction) {
        when (action) {
            is AuthLoginPinAction.Authenticate -> {
                viewModelScope.launch {
                    // The state changes before the token is read and the request is made, so the
                    // screen leaves LoadingState while the call is pending.
                    setState { AuthLoginPinState.InitialState }

                    val encryptedToken: String = PrefsStorage.preferences?.getString("pref_PIN_TOKEN", "") ?: ""
                    val token = CipherUtils.decrypt(encryptedToken)

                    // repo.pin suspends inside the launched coroutine, and the branch taken below
                    // depends on the kind of ApiResult it returns.
                    when (val result = repo.pin(token)) {
                        is ApiResult.Success -> {
                            val pinResponse: AuthLoginResponse? = result.data
                            if (pinResponse != null) {
                                val authData = toAuthUserInfo(pinResponse)
                                sessionHolder.setAuthData(authData)
                                // A missing token is written as an empty string rather than
                                // skipped, so each of the three stored tokens is overwritten on
                                // every successful response with a body.
                                PrefsStorage.setShortToken(pinResponse.tokens?.short ?: "")
                                PrefsStorage.setLongToken(pinResponse.tokens?.long ?: "")
                                PrefsStorage.setPinToken(pinResponse.tokens?.pin ?: "")
                                // Unlike the other reducers used here, this one is built with the
                                // view model itself as its argument.
                                setState(AuthStateReducer(this@AuthLoginPinViewModel))
                            } else {
                                // A success without a body gets the same error effect and the same
                                // reducer as a Failure.
                                sendEffect(AuthLoginPinEffect.Error(message = null, needReAuthorization = false))
                                setState(SetAuthStateReducer)
                            }
                        }

                        is ApiResult.HttpError -> {
                            // Every HTTP error reports an error; only 401 asks for a new sign-in
                            when (result.code) {
                                401 -> sendEffect(AuthLoginPinEffect.Error(message = result.error?.description, needReAuthorization = true))
                                else -> sendEffect(AuthLoginPinEffect.Error(message = result.error?.description, needReAuthorization = false))
                            }
                            // The loading state is set for every HTTP error code.
                            setState(SetLoadingStateReducer)
                        }

                        is ApiResult.Failure -> {
                            sendEffect(AuthLoginPinEffect.Error(message = null, needReAuthorization = false))
                            setState(SetAuthStateReducer)
                        }

                        // A Loading result closes the screen through an effect and returns to the
                        // initial state. An Idle result changes neither state nor effects.
                        ApiResult.Loading -> {
                            sendEffect(AuthLoginPinEffect.CloseEffect)
                            setState(SetInitialStateReducer)
                        }

                        ApiResult.Idle -> Unit
                    }
                }
            }

            is AuthLoginPinAction.EnableBiometry -> dismissed = true
        }
    }
}
