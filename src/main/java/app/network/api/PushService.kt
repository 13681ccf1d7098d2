/*
 * Declares suspending Retrofit calls for registering and dropping a push device identifier.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvaro.android.core_network.model.push.PushDropDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdResponse
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdTokenRequest

interface PushService {

	/**
	 * Response<Void> carries no body, so only the status matters.
	 */
	@POST("push/deviceId/drop")
	suspend fun dropDeviceId(@Body request: PushDropDeviceIdRequest): Response<Void>

	/**
	 * Both set methods post to the same path with different request bodies and share one response
	 * type.
	 */
	@POST("push/deviceId/set")
	suspend fun setDeviceIdToken(@Body request: PushSetDeviceIdTokenRequest): Response<PushSetDeviceIdResponse>

	@POST("push/deviceId/set")
	suspend fun setDeviceId(@Body request: PushSetDeviceIdRequest): Response<PushSetDeviceIdResponse>
}
