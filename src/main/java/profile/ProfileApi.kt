/*
 * Declares the Retrofit endpoints for the profile screen: password reset, lists of representatives
 * and agents, contact changes, and the depersonalization calls to save, check, reject and list
 * children. Each is a suspend call returning a raw Retrofit Response. The HTTP status therefore
 * reaches ProfileRepositoryImpl, which wraps every call into an ApiResult.
 */
package profile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.children.GetDepersonalizationChildrenResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest

interface ProfileApi {
    /**
     * Paths are relative to the Retrofit base URL. A Response<Unit> means the caller looks only at
     * the status and reads no body.
     */
    @GET("user/passwordReset")
    suspend fun resetPassword(): Response<Unit>

    @GET("agents/represent/list")
    suspend fun getRepresentativesList(): Response<ProfileRepresentativesResponse>

    @GET("agents/list")
    suspend fun getAgentsList(): Response<ProfileRepresentativesResponse>

    @POST("user/changeContacts")
    suspend fun changeContacts(
        @Body body: ProfileChangeContactsRequest
    ): Response<Unit>

    @POST("depersonalization/save")
    suspend fun saveDepersonalization(
        @Body body: SaveDepersonalisationRequest
    ): Response<Unit>

    /**
     * The flag comes from the response body. Retrofit's body() is null on a non-success status.
     */
    @GET("depersonalization/check")
    suspend fun checkDepersonalization(): Response<Boolean>

    @GET("depersonalization/reject")
    suspend fun rejectDepersonalization(): Response<Unit>

    @GET("depersonalization/children")
    suspend fun getDepersonalizationChildren(): Response<GetDepersonalizationChildrenResponse>
}
