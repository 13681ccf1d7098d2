/*
 * Implements the user support repository by running each call through handleNetworkRequestCounted,
 * which wraps the raw network call into an ApiResult. The user is fetched from the shared user
 * service, and feedback goes through the support API.
 */
package usersupport

import app.network.api.TokenApi
import app.network.api.UserService
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_user_support.domain.entity.UserSupportSendFeedbackRequest

internal class UserSupportRepositoryImpl(
    private val api: UserSupportApi,
    private val tokenApi: TokenApi,
    private val userApi: UserService,
) : UserSupportRepository {

    override suspend fun getUser(): ApiResult<UserResponse> = handleNetworkRequestCounted(
        block = { userApi.getUser() },
    )

    override suspend fun sendFeedback(
        request: UserSupportSendFeedbackRequest,
    ): ApiResult<Void> = handleNetworkRequestCounted(
        block = { api.sendFeedback(request) },
    )
}
