/*
 * Declares the data operations for project info, news, push device registration and notifications.
 * Each one-shot call is a suspend function that wraps its payload in an ApiResult, and the
 * notifications list is also offered as a paged Flow. MainRepositoryImpl in this package
 * implements it.
 */
package servicehistory.di

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.core_network.model.info.InfoResponse
import ru.valvaro.android.core_network.model.news.NewsListRequest
import ru.valvaro.android.core_network.model.news.NewsResponse
import ru.valvaro.android.core_network.model.push.PushDropDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdResponse
import ru.valvaro.android.yanao.domain.entity.NotificationsListData
import ru.valvaro.android.yanao.domain.entity.NotificationsListRequest
import ru.valvaro.android.yanao.domain.entity.NotificationsListResponse
import ru.valvaro.android.yanao.domain.entity.NotificationsSaveRequest

interface MainRepository {
    suspend fun projectInfo() : ApiResult<InfoResponse>

    suspend fun fetchNewsList(request : NewsListRequest): ApiResult<NewsResponse>

    suspend fun setDeviceId(request: PushSetDeviceIdRequest): ApiResult<PushSetDeviceIdResponse>

    /**
     * A Void result carries no body, so callers can only check which ApiResult case came back.
     */
    suspend fun dropDeviceId(request: PushDropDeviceIdRequest): ApiResult<Void>

    suspend fun saveNotification(request: NotificationsSaveRequest): ApiResult<Void>

    suspend fun getNotifications(request : NotificationsListRequest) : ApiResult<NotificationsListResponse>

    suspend fun checkNotifications(): ApiResult<String>

    /**
     * This is not a suspend function because it only builds a Flow; loading starts when that Flow
     * is collected.
     */
    fun getNotificationsPager(): Flow<PagingData<NotificationsListData>>
}
