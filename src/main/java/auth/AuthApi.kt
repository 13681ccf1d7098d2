/*
 * Declares the Retrofit endpoints for authentication: password login, the ESIA JWT exchange, the
 * ESIA redirect fetch and PIN login. Each is a suspend call that returns the raw Response, so
 * callers see the HTTP status as well as the body.
 */
package auth

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginEsiaRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginRequest
import ru.valvaro.android.feature_auth.domain.entity.AuthLoginResponse

interface AuthApi {

    @POST("jwt/login")
    suspend fun login(
        @Body request: AuthLoginRequest
    ): Response<AuthLoginResponse>

    @POST("esia/auth/jwt")
    suspend fun authJwt(
        @Body request: AuthLoginEsiaRequest
    ): Response<AuthLoginResponse>

    @GET("esia/redirect")
    suspend fun redirect(): Response<String>

    /**
     * The PIN token travels as a query parameter, not in the request body.
     */
    @POST("jwt/login/pin")
    suspend fun loginPin(
        @Query("pinToken") pinToken: String
    ): Response<AuthLoginResponse>
}
