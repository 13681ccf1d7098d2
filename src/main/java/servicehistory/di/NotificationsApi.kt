/*
 * Declares the Retrofit endpoints for notifications: a list fetched with a POST body, a flag save,
 * and a GET check that returns a string. Paths are relative to the Retrofit base URL, and the
 * Response wrappers expose the HTTP status code.
 */
package servicehistory.di

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.yanao.domain.entity.NotificationsListRequest
import ru.valvaro.android.yanao.domain.entity.NotificationsListResponse
import ru.valvaro.android.yanao.domain.entity.NotificationsSaveRequest

interface NotificationsApi {

    @POST("notifications/list")
    suspend fun getNotifications(
        @Body request: NotificationsListRequest
    ): Response<NotificationsListResponse>

    @POST("notifications/flags/save")
    suspend fun saveNotification(
        @Body request: NotificationsSaveRequest
    ): Response<Void>

    @GET("notifications/check")
    suspend fun checkNotifications(): Response<String>

}
