/*
 * Defines the authentication operations the rest of the app calls, one per AuthApi endpoint. Each
 * is a suspend function whose outcome is wrapped in ApiResult instead of a raw HTTP response.
 */
package auth

import ru.valvaro.android.feature_auth.domain.entity.AuthLoginEsiaRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginResponse
import network.result.ApiResult

interface AuthRepository {

    suspend fun login(request: AuthLoginRequest): ApiResult<AuthLoginResponse>

    suspend fun authJwt(request: AuthLoginEsiaRequest): ApiResult<AuthLoginResponse>

    suspend fun redirect(): ApiResult<String>

    suspend fun pin(pinToken: String): ApiResult<AuthLoginResponse>
}
