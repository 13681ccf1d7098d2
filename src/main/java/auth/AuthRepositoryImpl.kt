/*
 * Implements AuthRepository by forwarding each call to the matching AuthApi endpoint inside
 * handleNetworkRequestCounted, which turns the Retrofit Response into the ApiResult the interface
 * returns. No method adds logic of its own, so request contents and error mapping are set by
 * AuthApi and that helper.
 */
package auth

import app.network.api.TokenApi
import app.network.api.UserService
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginEsiaRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginResponse

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val tokenApi: TokenApi,
    private val userApi: UserService
) : AuthRepository {

    override suspend fun login(request: AuthLoginRequest): ApiResult<AuthLoginResponse> {
        return handleNetworkRequestCounted {
            authApi.login(request)
        }
    }

    override suspend fun authJwt(request: AuthLoginEsiaRequest): ApiResult<AuthLoginResponse> {
        return handleNetworkRequestCounted {
            authApi.authJwt(request)
        }
    }

    override suspend fun redirect(): ApiResult<String> {
        return handleNetworkRequestCounted {
            authApi.redirect()
        }
    }

    /**
     * The repository's pin call maps to the loginPin endpoint, which takes the token as a query
     * parameter.
     */
    override suspend fun pin(pinToken: String): ApiResult<AuthLoginResponse> {
        return handleNetworkRequestCounted {
            authApi.loginPin(pinToken)
        }
    }
}
