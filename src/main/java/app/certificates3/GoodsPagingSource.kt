/*
 * Pages the goods list for the paging library, using an item offset as the key. Each load copies
 * the request with limit 20 and the key's offset, and calls getGoods through
 * handleNetworkRequestCounted. It then turns the ApiResult into either a page or an error. Keys
 * move by 20 in both directions, and getRefreshKey reverses that step to find the offset of the
 * page nearest the anchor.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsData
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsResponse

class GoodsPagingSource(
    private val request: GoodsListRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, GoodsData>() {

    override fun getRefreshKey(state: PagingState<Int, GoodsData>): Int? {
        // Offset derived from the page closest to the anchor position
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // A page at offset 40 has prevKey 20 and nextKey 60, and either yields 40. When both
            // keys are null, refresh restarts at 0.
            anchorPage?.prevKey
                ?.plus(20)
                ?: anchorPage?.nextKey
                    ?.plus(-20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GoodsData> {
        // A null key means the first load, or a refresh without an anchor, and it starts at offset
        // 0.
        val page = params.key ?: 0
        // copy keeps every filter from the caller's request and replaces only the paging fields.
        val r = request.copy(
            limit = 20,
            offset = page
        )

        return when (val res = handleNetworkRequestCounted {
            api.getGoods(request = r)
        }) {
            is ApiResult.Success -> {
                // A missing body or list becomes an empty page, which also stops paging because
                // its size is below 20.
                val data = res.data?.goodsList ?: emptyList()
                // A short page is taken as the last one. Offset 40 returning 13 items gives
                // nextKey null, while 20 items give nextKey 60. A full final page therefore costs
                // one more request, which comes back empty.
                LoadResult.Page(
                    data = data,
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if (data.size < 20)
                        null
                    else page + 20,
                )
            }

            is ApiResult.HttpError -> {
                // Only HTTP 403 maps to AuthExpired; any other status code becomes ServerError.
                LoadResult.Error(AppException(if (res.code == 403) AppError.AuthExpired else AppError.ServerError))
            }

            is ApiResult.Failure -> {
                LoadResult.Error(AppException(AppError.ServerError))
            }

            // The when must cover every ApiResult case, so Loading and Idle also end the load with
            // an error instead of a page.
            ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
        }
    }
}
