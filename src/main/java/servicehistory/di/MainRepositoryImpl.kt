/*
 * Implements MainRepository by forwarding each one-shot call to a Retrofit service through
 * handleNetworkRequestCounted, which yields the ApiResult that the interface returns. Push
 * registration also reads the stored device token from PrefsStorage. The notifications pager
 * builds NotificationsPagingSource over the same NotificationsApi instance.
 */
package servicehistory.di

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.network.api.InfoService
import app.network.api.NewsService
import app.network.api.PushService
import app.network.api.TokenApi
import kotlinx.coroutines.flow.Flow
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.info.InfoResponse
import ru.valvaro.android.core_network.model.news.NewsListRequest
import ru.valvaro.android.core_network.model.news.NewsResponse
import ru.valvaro.android.core_network.model.push.PushDropDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdRequest
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdResponse
import ru.valvaro.android.core_network.model.push.PushSetDeviceIdTokenRequest
import ru.valvaro.android.yanao.domain.entity.NotificationsListData
import ru.valvaro.android.yanao.domain.entity.NotificationsListRequest
import ru.valvaro.android.yanao.domain.entity.NotificationsListResponse
import ru.valvaro.android.yanao.domain.entity.NotificationsSaveRequest
import app.settings.PrefsStorage

class MainRepositoryImpl(
    private val pushApi: PushService,
    private val notifApi: NotificationsApi,
    private val infoApi: InfoService,
    private val newsApi: NewsService,
    private val tokenApi: TokenApi
) : MainRepository {
    override suspend fun projectInfo(): ApiResult<InfoResponse> = handleNetworkRequestCounted {
        infoApi.getInfo()
    }

    override suspend fun fetchNewsList(request: NewsListRequest): ApiResult<NewsResponse> = handleNetworkRequestCounted {
        newsApi.fetchNewsList(request)
    }

    override suspend fun setDeviceId(request: PushSetDeviceIdRequest): ApiResult<PushSetDeviceIdResponse> = handleNetworkRequestCounted {
        // The stored push token is sent along when there is one
        val token = PrefsStorage.deviceToken
        // With a non-empty token, the request is wrapped in PushSetDeviceIdTokenRequest and sent
        // through setDeviceIdToken. An empty token falls back to setDeviceId with the request
        // unchanged. Both branches return the same response type, so the if serves as the block's
        // value.
        if (token.isNotEmpty()) pushApi.setDeviceIdToken(PushSetDeviceIdTokenRequest(request, deviceToken = token))
        else pushApi.setDeviceId(request)
    }

    override suspend fun dropDeviceId(request: PushDropDeviceIdRequest): ApiResult<Void> = handleNetworkRequestCounted {
        pushApi.dropDeviceId(request)
    }

    override suspend fun saveNotification(request: NotificationsSaveRequest): ApiResult<Void> = handleNetworkRequestCounted {
        notifApi.saveNotification(request)
    }

    override suspend fun getNotifications(request: NotificationsListRequest): ApiResult<NotificationsListResponse> = handleNetworkRequestCounted {
        notifApi.getNotifications(request)
    }

    override suspend fun checkNotifications(): ApiResult<String> = handleNetworkRequestCounted {
        notifApi.checkNotifications()
    }

    /**
     * The page size of 20 matches the offset step and limit hard-coded in
     * NotificationsPagingSource, and changing one without the other breaks the key arithmetic. The
     * factory lambda makes a new source on each call, because Paging cannot reuse a PagingSource
     * after it is invalidated.
     */
    override fun getNotificationsPager(): Flow<PagingData<NotificationsListData>> = Pager(
        config = PagingConfig(20),
        pagingSourceFactory = {
            NotificationsPagingSource(notifApi, tokenApi)
        }
    ).flow
}
