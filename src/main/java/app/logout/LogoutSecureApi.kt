/*
 * Retrofit GET to security/logout whose response body is typed Void.
 */
package app.logout

import retrofit2.Response
import retrofit2.http.GET

interface LogoutSecureApi {

    @GET("security/logout")
    suspend fun logout(): Response<Void>
}
