/*
 * Declares a suspending Retrofit GET of "user" returning the raw Response.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.GET
import ru.valvaro.android.core_network.model.user.UserResponse

interface UserService {

	@GET("user")
	suspend fun getUser(): Response<UserResponse>
}
