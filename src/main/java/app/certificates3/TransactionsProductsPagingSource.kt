/*
 * Fetches product records for transactions in pages of 20 for the Paging library, keyed by item
 * offset. load builds a copy of the stored request with limit 20 and the requested offset, runs it
 * through handleNetworkRequestCounted, and turns each ApiResult variant into a Page or an Error
 * wrapping an AppException. The offsets that load returns as prevKey and nextKey are the same
 * values getRefreshKey steps back by 20 to rebuild a page's offset on refresh.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest

class TransactionsProductsPagingSource(
    private val request: TransactionsProductsRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi,
) : PagingSource<Int, TransactionsProductsData>() {
    /**
     * Gives null when no item has been shown yet, which also makes the refresh start at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, TransactionsProductsData>): Int? {
        return state.anchorPosition?.let {
            // Either key gives the page's own offset. For example, a page loaded at offset 40 has
            // prevKey 20 and nextKey 60, which both give 40. A single short page has neither key
            // and the refresh restarts at 0.
            state.closestPageToPosition(it)?.prevKey?.plus(20) ?: state.closestPageToPosition(it)?.nextKey?.minus(
                20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionsProductsData> {
        // A null key marks the initial load, so it starts at offset 0.
        val nextPage = params.key ?: 0
        // Each load sends a fresh copy. Whatever limit and offset the stored request carries are
        // replaced.
        val localRequest = request.copy(limit = 20, offset = nextPage)
        val result = handleNetworkRequestCounted { api.getTransactionProducts(localRequest) }
        return when (result) {
            is ApiResult.Success -> {
                // Null data is treated as an empty product list.
                val list = result.data?.productList.orEmpty()
                // Offset 0 returning 20 items gives prevKey null and nextKey 20. Offset 0
                // returning no items gives both keys null, so the list stays empty.
                LoadResult.Page(
                    data = list,
                    prevKey = if (nextPage > 0) nextPage - 20 else null,
                    nextKey = if (list.size >= 20) nextPage + 20 else null
                )
            }

            is ApiResult.HttpError -> {
                // Only status 403 maps to AuthExpired. Every other HTTP status maps to
                // ServerError.
                LoadResult.Error(
                    AppException(
                        error = when (result.code) {
                            403 -> AppError.AuthExpired
                            else -> AppError.ServerError
                        }
                    )
                )
            }

            is ApiResult.Failure -> {
                // A Failure result maps to ServerError, the same error as a non-403 HTTP status.
                LoadResult.Error(
                    AppException(AppError.ServerError)
                )
            }

            ApiResult.Idle -> {
                LoadResult.Error(
                    AppException(AppError.AuthExpired)
                )
            }

            ApiResult.Loading -> {
                LoadResult.Error(
                    AppException(AppError.NoConnection)
                )
            }
        }
    }

}
