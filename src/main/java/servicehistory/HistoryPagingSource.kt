/*
 * Loads service history for the Paging library in pages of 20, keyed by item offset. Each page
 * copies the caller's request with new options and sends it through handleNetworkRequestCounted.
 * The resulting ApiResult becomes either a page with neighbour keys or an error wrapping an
 * AppError. getRefreshKey picks the offset to reload from after invalidation.
 */
package servicehistory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import java.net.HttpURLConnection
import network.result.ApiResult
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistory
import ru.valvaro.android.feature_service_history.domain.entity.service_history.Options
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryRequest
import ru.valvaro.android.feature_service_history.domain.entity.service_history.ServiceHistoryResponse

/**
 * ServiceHistoryRepositoryImpl builds a fresh instance for each Pager load generation; request
 * acts as the base filter reused for every page.
 */
internal class HistoryPagingSource(
    private val request: ServiceHistoryRequest,
    private val api: ServiceHistoryApi,
    @Suppress("unused") private val tokenApi: TokenApi,
) : PagingSource<Int, ServiceHistory>() {

    /**
     * Returns null before any item has been shown, so the refresh starts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ServiceHistory>): Int? {
        return state.anchorPosition?.let { position ->
            val anchorPage = state.closestPageToPosition(position)
            // Either key gives the anchor page's own offset: a page with nextKey 60
            // refreshes from offset 40. A null result reloads from offset 0.
            anchorPage?.prevKey?.plus(20) ?: anchorPage?.nextKey?.minus(20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ServiceHistory> {
        // Keys are item offsets; every page holds 20 items
        val offset = params.key ?: 0
        // Only the options change between pages; the offset key goes in as the second argument, so
        // the third page sends Options(20, 40).
        val updatedRequest = request.copy(
            options = Options(20, offset)
        )

        val result = handleNetworkRequestCounted { api.fetchServiceHistory(updatedRequest) }
        return when (result) {
            is ApiResult.Success -> {
                // A success with a null body or null list becomes an empty page, which also ends
                // paging because its size is below 20.
                val responseData = result.data?.serviceHistoryList ?: emptyList()
                // For example, 13 items at offset 40 give prevKey 20 and nextKey null, while a
                // full 20 give nextKey 60; a full last page therefore costs one extra request that
                // returns empty.
                LoadResult.Page(
                    data = responseData,
                    prevKey = if (offset == 0) null else (offset - 20).coerceAtLeast(0),
                    nextKey = if (responseData.size < 20) null else offset + 20,
                )
            }

            is ApiResult.HttpError -> {
                // Only 403 is told apart, as an expired login; every other status counts as a
                // server error.
                when (result.code) {
                    HttpURLConnection.HTTP_FORBIDDEN -> LoadResult.Error(AppException(AppError.AuthExpired))
                    else -> LoadResult.Error(AppException(AppError.ServerError))
                }
            }

            is ApiResult.Failure -> LoadResult.Error(AppException(AppError.ServerError))
            is ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            is ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
        }
    }

}
