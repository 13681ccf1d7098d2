/*
 * Loads the user's debt list page by page for the Paging library, using item offsets as keys. Each
 * load posts a LibraryCardDebtRequest with limit 20 and the key as offset, then maps the ApiResult
 * to a page or an error.
 */
package libraryCard.data

import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.TokenApi
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.card.ErrorStatusMapper
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_library_card.domain.entity.debt.LibraryCardDebtRequest

class DebtPagingSource(
    private val api: LibraryCardApi,
    private val tokenApi: TokenApi,
) : PagingSource<Int, BookData>() {

    /**
     * This is both the number of items per request and the step between offset keys, so load and
     * getRefreshKey both rely on it.
     */
    private val requestSize = 20

    // Offset of the page closest to the anchor position
    override fun getRefreshKey(state: PagingState<Int, BookData>): Int? {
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

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookData> {

        // A null key means the first load, or a refresh with no anchor, and starts at offset 0.
        val offset = params.key ?: 0

        val request = LibraryCardDebtRequest(
            filters = PaginationData(
                limit = requestSize,
                offset = offset
            )
        )

        val response = handleNetworkRequestCounted {
            api.fetchDebtList(request)
        }

        return when (response) {

            is ApiResult.Success -> {

                val list =
                    response.data?.list ?: emptyList()

                // Only a full page implies more data: 20 items at offset 40 give nextKey 60, while
                // 7 items give null and appending stops.
                val nextKey =
                    if (list.size >= requestSize)
                        offset + requestSize
                    else null

                LoadResult.Page(
                    data = list,
                    prevKey = if (offset > 0) offset - requestSize else null,
                    nextKey = nextKey
                )
            }

            is ApiResult.HttpError -> {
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

            // Loading and Idle also end the load as errors, NoConnection and AuthExpired, so every
            // ApiResult case yields a LoadResult.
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
