/*
 * Implements UserRepository by passing getUser straight to ProfileRepository and returning its
 * ApiResult unchanged.
 */
package app.user

import profile.ProfileRepository
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse

internal class UserRepositoryImpl(
    private val repository: ProfileRepository
) : UserRepository {
    override suspend fun getUser(): ApiResult<UserResponse> {
        return repository.getUser()
    }
}
