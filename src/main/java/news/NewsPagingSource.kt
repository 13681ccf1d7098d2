/*
 * Loads the news list page by page for Paging, using item offsets as keys. Each load asks the news
 * service for PAGE_SIZE items at the key's offset and turns the ApiResult into a page or an error.
 * getRefreshKey gives back an offset near the user's position after an invalidation.
 */
package news

import ru.valvaro.android.core_network.model.news.NewsDataDto
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.NewsService
import app.network.api.TokenApi
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.news.NewsListRequest

class NewsPagingSource(
    private val api: NewsService,
    private val tokenApi: TokenApi
) : PagingSource<Int, NewsDataDto>() {
    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * A null key means the first load, so it starts at offset 0. With key 40 and 20 items
     * returned, prevKey is 20 and nextKey is 60. Returning fewer than 20 items, or null data
     * (which becomes an empty list), sets nextKey to null and ends paging forward.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsDataDto> {
        val page = params.key ?: 0
        val request = NewsListRequest(PAGE_SIZE, page)
        return when (val result = handleNetworkRequestCounted {
            api.fetchNewsList(request)
        }) {
            is ApiResult.Success -> {
                val data = result.data?.list ?: emptyList()
                LoadResult.Page(
                    data = data,
                    prevKey = if (page > 0) page - PAGE_SIZE else null,
                    nextKey = if (data.size >= PAGE_SIZE) page + PAGE_SIZE else null
                )
            }

            is ApiResult.Failure -> LoadResult.Error(AppException(AppError.ServerError))
            is ApiResult.HttpError -> LoadResult.Error(AppException(AppError.ServerError))
            ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
        }
    }

    /**
     * For example, an anchor page with prevKey 20 gives refresh key 40; the first page, with no
     * prevKey, uses nextKey 20 to get 0.
     */
    override fun getRefreshKey(state: PagingState<Int, NewsDataDto>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                // Keys are item offsets, so step one page away from the neighbour key
                anchorPage.prevKey?.plus(PAGE_SIZE) ?: anchorPage.nextKey?.minus(PAGE_SIZE)
            }
        }
    }
}
