/*
 * Implements ProfileRepository by sending each call to one Retrofit endpoint through
 * handleNetworkRequestCounted, which maps the returned Response into an ApiResult of the same
 * type. The user profile comes from UserService and everything else from ProfileApi. No method
 * keeps state or adds logic. How HTTP errors, empty bodies and exceptions turn into results is
 * therefore decided only by handleNetworkRequestCounted.
 */
package profile

import app.network.api.TokenApi
import app.network.api.UserService
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.user.UserResponse
import ru.valvaro.android.feature_profile.domain.entity.ProfileChangeContactsRequest
import ru.valvaro.android.feature_profile.domain.entity.ProfileRepresentativesResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.children.GetDepersonalizationChildrenResponse
import ru.valvaro.android.feature_profile.domain.entity.delete.save.SaveDepersonalisationRequest

/**
 * Marked internal, so code outside this module reaches it only through ProfileRepository.
 */
internal class ProfileRepositoryImpl(
    private val api: ProfileApi,
    private val tokenApi: TokenApi,
    private val userApi: UserService
) : ProfileRepository {
    override suspend fun getUser(): ApiResult<UserResponse> {
        // The call is passed as a lambda, not made here. handleNetworkRequestCounted then decides
        // when the suspend request runs and how its outcome or failure is mapped.
        return handleNetworkRequestCounted {
            userApi.getUser()
        }
    }

    override suspend fun resetPassword(): ApiResult<Unit> {
        return handleNetworkRequestCounted {
            api.resetPassword()
        }
    }

    override suspend fun getRepresentativesList(): ApiResult<ProfileRepresentativesResponse> {
        return handleNetworkRequestCounted {
            api.getRepresentativesList()
        }
    }

    override suspend fun getAgentsList(): ApiResult<ProfileRepresentativesResponse> {
        return handleNetworkRequestCounted {
            api.getAgentsList()
        }
    }

    /**
     * request is forwarded unmodified as the POST body. Under its declared type, the parameter
     * name differs from the interface's body.
     */
    override suspend fun changeContacts(request: ProfileChangeContactsRequest): ApiResult<Unit> {
        return handleNetworkRequestCounted {
            api.changeContacts(request)
        }
    }

    /**
     * The depersonalization request is forwarded as-is, and success is read only from the status.
     */
    override suspend fun saveDepersonalization(request: SaveDepersonalisationRequest): ApiResult<Unit> {
        return handleNetworkRequestCounted {
            api.saveDepersonalization(request)
        }
    }

    override suspend fun checkDepersonalization(): ApiResult<Boolean> {
        return handleNetworkRequestCounted {
            api.checkDepersonalization()
        }
    }

    override suspend fun rejectDepersonalization(): ApiResult<Unit> {
        return handleNetworkRequestCounted {
            api.rejectDepersonalization()
        }
    }

    override suspend fun getDepersonalizationChildren(): ApiResult<GetDepersonalizationChildrenResponse> {
        return handleNetworkRequestCounted {
            api.getDepersonalizationChildren()
        }
    }
}
