/*
 * Delegates straight to ProfileRepository: the fetch calls getRepresentativesList and the refresh
 * calls getAgentsList, each result returned as is, with no caching or mapping in between.
 */
package app.profile.data

import network.result.ApiResult
import profile.ProfileRepository
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse

class ProfileRepresentativesSourceImpl(
    val repository: ProfileRepository,
) : ProfileRepresentativesSource {

    override suspend fun getRepresentatives(): ApiResult<ProfileRepresentativesResponse> =
        repository.getRepresentativesList()

    override suspend fun refreshRepresentatives(): ApiResult<ProfileRepresentativesResponse> =
        repository.getAgentsList()
}
