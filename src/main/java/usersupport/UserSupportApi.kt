/*
 * Declares the Retrofit endpoint that posts a support feedback mail as the request body and
 * expects no response content.
 */
package usersupport

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.valvaro.android.feature_user_support.domain.entity.UserSupportSendFeedbackRequest

interface UserSupportApi {

    @POST("mail/send")
    suspend fun sendFeedback(
        @Body mail: UserSupportSendFeedbackRequest,
    ): Response<Void>
}
