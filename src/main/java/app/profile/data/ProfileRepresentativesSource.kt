/*
 * Suspending source of profile representatives: a fetch and a refresh, each returning an
 * ApiResult-wrapped response.
 */
package app.profile.data

import network.result.ApiResult
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse

interface ProfileRepresentativesSource {
    suspend fun getRepresentatives(): ApiResult<ProfileRepresentativesResponse>
    suspend fun refreshRepresentatives(): ApiResult<ProfileRepresentativesResponse>
}
