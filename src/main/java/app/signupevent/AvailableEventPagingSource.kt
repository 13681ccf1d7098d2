/*
 * Feeds Paging 3 with available sub-services in pages of 20, keyed by item offset, by posting a
 * copy of the given SignUpEventRequest to getAvailableServices. load turns the ApiResult from
 * handleNetworkRequestCounted into either a Page or an Error holding an AppException.
 * getRefreshKey works out a restart offset from the keys of the anchored page.
 */
package app.signupevent

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.entity.sign_up_events.SubService
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

class AvailableEventPagingSource(
    private val request: SignUpEventRequest,
    private val api: SignUpEventApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, SubService>() {

    /**
     * Yields the anchored page's own offset (prevKey 20 or nextKey 60 gives 40); on a single short
     * page both keys are null and refresh restarts at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SubService>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(20) ?: page.nextKey?.minus(20)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubService> {
        // A null key means the first load, which starts at offset 0; later keys are the offsets
        // this method hands out as prevKey and nextKey.
        val key = params.key ?: 0
        val limit = 20
        val offset = key

        // Each call sends a fresh copy, so the stored request's own limit and offset stay
        // untouched from page to page.
        val result = handleNetworkRequestCounted { api.getAvailableServices(request.copy(limit = limit, offset = offset)) }

        return when (result) {
            is ApiResult.Success -> {
                val paging = result.data
                // A success with null data yields an empty page whose nextKey is null, which ends
                // paging.
                val list = paging?.subServiceList ?: emptyList()
                // prevKey steps back one page and is null only at offset 0 (offset 20 gives
                // prevKey 0).
                val currentOffset = offset
                // A full page of 20 may have more after it, a shorter one is
                // the end (offset 40, 20 items gives next key 60).
                LoadResult.Page(
                    data = list,
                    prevKey = if (currentOffset > 0) currentOffset - limit else null,
                    nextKey = if (list.size >= limit) currentOffset + limit else null
                )
            }
            is ApiResult.HttpError -> {
                // Status 403 maps to AuthExpired; every other HTTP status maps to ServerError.
                LoadResult.Error(
                    AppException(
                        if (result.code == 403) AppError.AuthExpired else AppError.ServerError
                    )
                )
            }
            is ApiResult.Failure -> {
                LoadResult.Error(
                    AppException(AppError.ServerError))
            }
            ApiResult.Loading -> {
                LoadResult.Error(
                    AppException(AppError.NoConnection))
            }
            ApiResult.Idle -> {
                LoadResult.Error(
                    AppException(AppError.AuthExpired))
            }
        }
    }
}
