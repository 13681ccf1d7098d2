/*
 * Defines the user support data operations, which are loading the current user and sending
 * feedback, each returning an ApiResult.
 */
package usersupport

import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_user_support.domain.entity.UserSupportSendFeedbackRequest

interface UserSupportRepository {

    suspend fun getUser(): ApiResult<UserResponse>

    suspend fun sendFeedback(
        request: UserSupportSendFeedbackRequest,
    ): ApiResult<Void>
}
