/*
 * Implements ChildrenRepository by passing each ChildrenApi call through
 * handleNetworkRequestCounted, which yields an ApiResult. It builds request bodies from plain
 * arguments and keeps no state of its own.
 */
package children.data

import app.network.api.TokenApi
import children.ChildrenRepository
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_children.domain.entity.ChildSettingsRequest
import ru.valvaro.android.feature_children.domain.entity.ChildStatusRequest
import ru.valvaro.android.feature_children.domain.entity.ChildrenListData
import ru.valvaro.android.feature_children.domain.entity.ChildrenListResponse

class ChildrenRepositoryImpl(
    private val childrenApi: ChildrenApi,
    private val tokenApi: TokenApi
) : ChildrenRepository {

    override suspend fun getChildren(): ApiResult<ChildrenListResponse> =
        handleNetworkRequestCounted { childrenApi.getChildren() }

    override suspend fun changeStatus(childId: Int, status: Int) =
        handleNetworkRequestCounted {
        // ChildStatusRequest receives status first and childId second, the reverse of this
        // method's parameter order.
        childrenApi.changeChildStatus(ChildStatusRequest(status, childId))
    }

    override suspend fun saveChildSettings(settingName: String, settingValue: String, childId: Int) =
        handleNetworkRequestCounted {
            // Arguments go to ChildSettingsRequest as value, name, childId, which is not this
            // method's parameter order.
            childrenApi.saveChildSettings(ChildSettingsRequest(settingValue, settingName, childId))
        }

    override suspend fun getChild(childId: Int): ApiResult<ChildrenListData?> =
        handleNetworkRequestCounted { childrenApi.getChild(childId) }
}
