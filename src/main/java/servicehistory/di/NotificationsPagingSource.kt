/*
 * Feeds the Paging library with notifications from NotificationsApi, fetched in fixed blocks of 20
 * and keyed by item offset. load turns each ApiResult into either a page or an error wrapping an
 * AppException. getRefreshKey picks the offset to reload from after invalidation.
 */
package servicehistory.di

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.TokenApi
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.yanao.domain.entity.NotificationsListData
import ru.valvaro.android.yanao.domain.entity.NotificationsListRequest

class NotificationsPagingSource(
    private val api : NotificationsApi,
    private val refresher: TokenApi
) : PagingSource<Int, NotificationsListData>() {

    // Keys are item offsets, so neighbouring pages differ by one page size
    override fun getRefreshKey(state: PagingState<Int, NotificationsListData>): Int? = state.anchorPosition?.let { anchorPosition ->
        val closestPage = state.closestPageToPosition(anchorPosition)
        closestPage?.prevKey?.let {
            // A page whose prevKey is 20 started at offset 40, so the reload resumes there. The
            // nextKey branch covers the first page, whose prevKey is null: a nextKey of 20 gives
            // 0.
            return it + 20
        }
        closestPage?.nextKey?.let {
            return it - 20
        }
        // Null is returned when no page lies near the anchor, so load treats the missing key as
        // offset 0.
        null
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, NotificationsListData> {
        // The initial load has no key, so it starts at offset 0.
        val page = params.key ?: 0
        return when(val resp = handleNetworkRequestCounted { api.getNotifications(NotificationsListRequest(20, page)) }){
            is ApiResult.Success -> {
                // A missing body or list counts as empty, which also gives a null nextKey and ends
                // paging.
                val lst = resp.data?.notifList ?: emptyList()
                // A page with fewer than 20 items is the last one. Otherwise the next offset is
                // page + 20, for example 40 after 20; every page but the first has page - 20 as
                // prevKey.
                LoadResult.Page(
                    data =lst,
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if(lst.size < 20) null else page+20
                )
            }
            is ApiResult.HttpError -> {
                // A 403 maps to AuthExpired, and a 410 maps to NoUser carrying the server's error
                // description if there is one. Every other HTTP code becomes ServerError.
                val ex = when {
                    resp.code == 403 -> AppException(AppError.AuthExpired)
                    resp.code == 410 -> AppException(AppError.NoUser(resp.error?.description))
                    else -> AppException(AppError.ServerError)
                }
                // Returning LoadResult.Error rather than throwing lets Paging expose the exception
                // through its load state.
                LoadResult.Error(ex)
            }
            is ApiResult.Failure -> {
                val ex = AppException(AppError.ServerError)
                LoadResult.Error(ex)
            }
            is ApiResult.Idle -> {
                val ex = AppException(AppError.AuthExpired)
                LoadResult.Error(ex)
            }
            is ApiResult.Loading -> {
                val ex = AppException(AppError.NoConnection)
                LoadResult.Error(ex)
            }
        }
    }
}
