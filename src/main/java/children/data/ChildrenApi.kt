/*
 * Declares the Retrofit endpoints for listing children, reading one child, changing a child's
 * status and saving one child setting. Each is a suspend function returning a raw Response that
 * the repository wraps.
 */
package children.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.valvaro.android.feature_children.domain.entity.ChildSettingsRequest
import ru.valvaro.android.feature_children.domain.entity.ChildStatusRequest
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.feature_children.domain.entity.ChildrenListResponse

interface ChildrenApi {
    @GET("user/children/list")
    suspend fun getChildren(): Response<ChildrenListResponse>

    /**
     * Typed as Response<Unit>, so callers can only use the status; the body is not read.
     */
    @POST("user/children/status/change")
    suspend fun changeChildStatus(@Body request: ChildStatusRequest): Response<Unit>

    @POST("user/children/settings/save")
    suspend fun saveChildSettings(@Body request: ChildSettingsRequest): Response<Unit>

    /**
     * childId is substituted into the URL path. The body type is nullable, so a successful
     * response may carry no child.
     */
    @GET("user/children/{childId}")
    suspend fun getChild(@Path("childId") childId: Int): Response<ChildrenListData?>
}
