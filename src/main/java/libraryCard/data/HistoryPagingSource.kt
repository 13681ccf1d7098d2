/*
 * Loads the card's status history page by page for the Paging library, keyed by item offset. Each
 * load posts a LibraryCardHistoryRequest with limit 20 and the key as offset. It logs the offset
 * and the received size under the Paging3 tag. It then maps the ApiResult to a page or an error.
 * The refresh key is worked back from the prevKey or nextKey of the page closest to the anchor.
 */
package libraryCard.data

import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import logging.AppLogger
import network.result.ApiResult
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_library_card.domain.entity.history.LibraryCardHistoryRequest
import app.card.ErrorStatusMapper
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException

class HistoryPagingSource(
    private val api: LibraryCardApi,
    private val tokenApi: TokenApi,
) : PagingSource<Int, HistoryStatusData>() {

    private val requestSize = 20

    // Offset of the page closest to the anchor position
    override fun getRefreshKey(state: PagingState<Int, HistoryStatusData>): Int? {
        // With no anchor, or when the closest page has neither key (a single short page), this
        // returns null and the refresh restarts at offset 0.
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // A page at offset 40 has prevKey 20, giving 40 back; the first page has no prevKey,
            // so its key comes from nextKey 20, giving 0.
            closestPage?.prevKey?.let {
                it + requestSize
            } ?: closestPage?.nextKey?.let {
                it - requestSize
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryStatusData> {

        // A null key is the first load, or a refresh without an anchor, and starts at offset 0.
        val offset = params.key ?: 0

        val request = LibraryCardHistoryRequest(
            filters = PaginationData(
                limit = requestSize,
                offset = offset
            )
        )

        // The tag is set again before each message.
        AppLogger.tag("Paging3")
        AppLogger.i("start loading with offset = $offset")

        // The request always asks for requestSize items, whatever params.loadSize is, so the first
        // load still gets 20 items even though PagingConfig's default initial load size is three
        // pages. The size logged below shows the difference.
        val response = handleNetworkRequestCounted {
            api.fetchHistory(request)
        }

        return when (response) {

            is ApiResult.Success -> {

                // The items sit under statusHistoryResponse, and a missing body or list becomes an
                // empty page rather than an error.
                val list = response.data?.statusHistoryResponse
                    ?.list ?: emptyList()

                AppLogger.tag("Paging3")
                AppLogger.i(
                    "listSize = ${list.size}  " +
                            "loadSize = ${params.loadSize}"
                )

                // A full page means another request: 20 items at offset 20 give nextKey 40, and
                // any shorter page ends appending.
                val nextKey =
                    if (list.size >= requestSize)
                        offset + requestSize
                    else null

                LoadResult.Page(
                    data = list,
                    prevKey = if (offset > 0) maxOf(offset - requestSize, 0) else null,
                    nextKey = nextKey
                )
            }

            is ApiResult.HttpError -> {
                // ErrorStatusMapper builds the exception from the HTTP code and error body, and it
                // becomes the load error.
                val exception = ErrorStatusMapper.mapErrorToState(
                    code = response.code,
                    errorData = response.error
                )
                LoadResult.Error(exception)
            }

            is ApiResult.Failure ->
                LoadResult.Error(
                    AppException(AppError.ServerError)
                )

            // Loading is reported as NoConnection and Idle as AuthExpired, which keeps the when
            // exhaustive.
            ApiResult.Loading ->
                LoadResult.Error(
                    AppException(AppError.NoConnection)
                )

            ApiResult.Idle ->
                LoadResult.Error(
                    AppException(AppError.AuthExpired)
                )
        }
    }
}
