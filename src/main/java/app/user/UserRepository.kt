/*
 * Contract for loading the user response wrapped in ApiResult.
 */
package app.user

import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse

interface UserRepository {
    suspend fun getUser(): ApiResult<UserResponse>
}
