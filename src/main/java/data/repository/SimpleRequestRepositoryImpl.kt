/*
 * Fulfils the payload-free request by delegating to ProfileRepository.resetPassword and returning
 * its result unchanged.
 */
package data.repository

import network.result.ApiResult
import profile.ProfileRepository

class SimpleRequestRepositoryImpl(
    val repo: ProfileRepository
) : SimpleRequestRepository {

    override suspend fun fetch(): ApiResult<Unit> {
        return repo.resetPassword()
    }
}
