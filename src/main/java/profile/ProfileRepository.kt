/*
 * Domain-facing contract for profile data that mirrors ProfileApi. It returns ApiResult values
 * instead of Retrofit Responses, so callers never handle HTTP types. It also adds getUser, which
 * is not on ProfileApi.
 */
package profile

import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.children.GetDepersonalizationChildrenResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest

interface ProfileRepository {
    /**
     * In ProfileRepositoryImpl this is served by UserService, not ProfileApi.
     */
    suspend fun getUser(): ApiResult<UserResponse>
    suspend fun resetPassword(): ApiResult<Unit>
    suspend fun getRepresentativesList(): ApiResult<ProfileRepresentativesResponse>
    suspend fun getAgentsList(): ApiResult<ProfileRepresentativesResponse>
    /**
     * body is sent unchanged as the POST body of user/changeContacts.
     */
    suspend fun changeContacts(body: ProfileChangeContactsRequest): ApiResult<Unit>
    suspend fun saveDepersonalization(body: SaveDepersonalisationRequest): ApiResult<Unit>
    suspend fun checkDepersonalization(): ApiResult<Boolean>
    suspend fun rejectDepersonalization(): ApiResult<Unit>
    /**
     * Result type matches the children endpoint's response model.
     */
    suspend fun getDepersonalizationChildren(): ApiResult<GetDepersonalizationChildrenResponse>
}
