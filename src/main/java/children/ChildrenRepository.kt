/*
 * Declares the suspend calls for the children list, one child, a child's status and a child's
 * settings, each returning its outcome as an ApiResult, so callers must run them from a coroutine.
 */
package children

import network.result.ApiResult
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.feature_children.domain.entity.ChildrenListResponse

/**
 * The children endpoints as ApiResults (ChildrenRepositoryImpl over the Retrofit ChildrenApi).
 */
interface ChildrenRepository {
    suspend fun getChildren(): ApiResult<ChildrenListResponse>

    suspend fun changeStatus(childId: Int, status: Int): ApiResult<Unit>

    suspend fun saveChildSettings(settingName: String, settingValue: String, childId: Int): ApiResult<Unit>

    /**
     * The payload is nullable, so a success may still carry no child.
     */
    suspend fun getChild(childId: Int): ApiResult<ChildrenListData?>
}
