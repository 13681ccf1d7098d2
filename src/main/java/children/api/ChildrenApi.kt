/*
 * Suspending contract for the children feature: list children, fetch one by id, add one, and
 * update a child's status. Each call is wrapped in ApiResult, and the Void results carry only
 * success or failure.
 */
package children.api

import network.result.ApiResult
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.feature_children.domain.entity.ChildrenListResponse

interface ChildrenApi {
    suspend fun getChildrenList(): ApiResult<ChildrenListResponse>

    suspend fun updateChild(
        childId: Int,
        status: Int
    ): ApiResult<Void>

    suspend fun addChild(
        firstName: String?,
        lastName: String?,
        age: Int
    ): ApiResult<Void>

    suspend fun getChild(childId: Int): ApiResult<ChildrenListData>
}
