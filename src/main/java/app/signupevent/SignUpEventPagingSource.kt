/*
 * Loads record history into Paging 3 by posting a copy of the given SignUpEventRequest to
 * getRecordHistory, with limit 20 and the page offset. load maps each kind of ApiResult to a Page
 * or to an Error holding an AppException. getRefreshKey turns the anchored page's neighbouring
 * keys back into that page's offset, and the logic matches AvailableEventPagingSource.
 */
package app.signupevent

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.RecordHistory
import ru.valvaro.android.feature_sign_up_event.domain.recordHistory.SignUpEventRequest

/**
 * Pages record history by item offset, 20 records per request.
 */
class SignUpEventPagingSource(
    private val request: SignUpEventRequest,
    private val api: SignUpEventApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, RecordHistory>() {

    /**
     * Returns the anchored page's start offset; if that page has neither key, refresh begins again
     * from 0.
     */
    override fun getRefreshKey(state: PagingState<Int, RecordHistory>): Int? {
        // Worked numbers: a page with prevKey 0 gives 20, and the first page (prevKey null,
        // nextKey 20) gives 0.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { page ->
                page.prevKey?.plus(20) ?: page.nextKey?.minus(20)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RecordHistory> {
        // The initial load has no key, so it begins at offset 0.
        val key = params.key ?: 0
        val limit = 20
        val offset = key

        // The ApiResult this returns decides which branch below runs.
        val result = handleNetworkRequestCounted { api.getRecordHistory(request.copy(limit = limit, offset = offset)) }

        return when (result) {
            is ApiResult.Success -> {
                val paging = result.data
                val list = paging?.recordHistoryList ?: emptyList()
                val currentOffset = offset
                // Only a page holding at least 20 records gets a nextKey; offset 0 with 7 records
                // returns prevKey null and nextKey null, so the list is a single page.
                LoadResult.Page(
                    data = list,
                    prevKey = if (currentOffset > 0) currentOffset - limit else null,
                    nextKey = if (list.size >= limit) currentOffset + limit else null
                )
            }
            is ApiResult.HttpError -> {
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
