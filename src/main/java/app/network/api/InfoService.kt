/*
 * Declares a suspending Retrofit GET of "info" returning the raw Response.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.GET
import ru.valvaro.android.core_network.model.info.InfoResponse

interface InfoService {

	@GET("info")
	suspend fun getInfo(): Response<InfoResponse>
}
