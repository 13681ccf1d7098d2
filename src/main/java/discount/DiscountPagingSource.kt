/*
 * Pages partner records by item offset in steps of twenty. Each load copies the request with that
 * offset, calls the API through the wrapper, and maps the ApiResult to a page or to an
 * AppException.
 */
package discount

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.TokenApi
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import network.handleNetworkRequestCounted as safeApiCall
import network.result.ApiResult
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

class DiscountPagingSource(
    private val request: PartnersRequest,
    private val api: DiscountApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, PartnerDetail>() {

    override fun getRefreshKey(state: PagingState<Int, PartnerDetail>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        // Recovers the closest page's own offset: a page at 40 has prevKey 20 and nextKey 60, so
        // either branch gives 40.
        return closestPage?.prevKey?.plus(20)
            ?: closestPage?.nextKey?.plus(-20)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartnerDetail> {
        // The page key is the item offset
        val currentPage = params.key ?: 0
        // A null key means offset 0, and the limit matches the step of 20 used for every key.
        val request = request.copy(limit = 20, offset = currentPage)

        return when (val result = safeApiCall { api.fetchPartners(request) }) {
            is ApiResult.Success -> {
                val partners = result.data?.partners ?: emptyList()
                // Offset 40 returning 20 items gives nextKey 60, while 13 items, or null data, end
                // paging.
                val nextPage = if (partners.size >= 20) currentPage + 20 else null
                // prevKey is one page back, and null on the first page.
                LoadResult.Page(data = partners, prevKey = if (currentPage > 0) currentPage - 20 else null, nextKey = nextPage)
            }
            is ApiResult.HttpError -> {
                // Every non-success result becomes an error page: HTTP and other failures map to
                // ServerError, Loading to NoConnection and Idle to AuthExpired.
                LoadResult.Error(AppException(AppError.ServerError))
            }
            is ApiResult.Failure -> {
                LoadResult.Error(AppException(AppError.ServerError))
            }
            ApiResult.Loading -> {
                LoadResult.Error(AppException(AppError.NoConnection))
            }

            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))

        }
    }
}
