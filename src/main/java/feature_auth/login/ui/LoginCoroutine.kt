package feature_auth.login.ui

import mapper.toAuthUserInfo
import network.result.ApiResult
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginRequest
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginEffect
import ru.valvaro.android.feature_auth.presentation.login.AuthLoginViewModel
import ru.valvaro.android.feature_auth.presentation.login.SetEmptyStateReducer
import ru.valvaro.android.feature_auth.presentation.login.SetIdleStateReducer
import ru.valvaro.android.feature_auth.presentation.login.SetLoginContentState
import ru.valvaro.android.feature_auth.presentation.login.SetLoginIdleState
import app.settings.PrefsStorage

// Sends the credentials and stores the session and tokens on success
private suspend fun AuthLoginViewModel.login(login: String, password: String) {
    val authLoginRequest = AuthLoginRequest(login = login, password = password)
    val result = repository.login(authLoginRequest = authLoginRequest)

    when (result) {
        is ApiResult.Success -> {
            val authResponse = result.data
            if (authResponse != null) {
                val authUserInfo = authResponse.toAuthUserInfo()
                sessionHolder.save(authUserInfo)
                PrefsStorage.setLogin(authResponse.login.orEmpty())
                PrefsStorage.setPassword(password)
                PrefsStorage.setShortToken(authResponse.tokens?.short.orEmpty())
                PrefsStorage.setLongToken(authResponse.tokens?.long.orEmpty())
                PrefsStorage.setPinToken(authResponse.tokens?.pin.orEmpty())
                updateState(SetEmptyStateReducer)
            } else {
                effect(AuthLoginEffect.ErrorEffect(null))
                updateState(SetLoginContentState)
            }
        }
        is ApiResult.HttpError -> {
            if (result.code == 401) {
                updateState(SetLoginIdleState)
            } else {
                effect(AuthLoginEffect.ErrorEffect(result.error?.description))
                updateState(SetLoginContentState)
            }
        }
        is ApiResult.Failure -> {
            effect(AuthLoginEffect.ErrorEffect(null))
            updateState(SetLoginContentState)
        }
        ApiResult.Loading -> {
            effect(AuthLoginEffect.DismissEffect)
            updateState(SetIdleStateReducer)
        }
        ApiResult.Idle -> Unit
    }
}
