/*
 * Pages seller records for transactions into the Paging library 20 at a time, using item offsets
 * as keys. Every load copies the stored request with limit 20 and the key as its offset, passes it
 * to handleNetworkRequestCounted, and maps the ApiResult to a Page or to an Error holding an
 * AppException. getRefreshKey rebuilds the offset of the page nearest the anchor from the keys
 * that load produced.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

class TransactionsSellerPagingSource(
    private val request: TransactionsSellerRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi,
) : PagingSource<Int, TransactionsSellerData>() {
    /**
     * Null until the list has an anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, TransactionsSellerData>): Int? {
        return state.anchorPosition?.let {
            // The key comes from prevKey, or from nextKey on the first page. A single short page
            // has neither, so the refresh reloads from offset 0.
            state.closestPageToPosition(it)?.prevKey?.plus(20) ?: state.closestPageToPosition(it)?.nextKey?.plus(-20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionsSellerData> {
        // The first load arrives without a key and uses offset 0.
        val nextPage = params.key ?: 0
        // The copy always uses limit 20, which matches the step of 20 used for both keys.
        val localRequest = request.copy(limit = 20, offset = nextPage)
        val result = handleNetworkRequestCounted { api.getTransactionSellers(localRequest) }
        return when (result) {
            is ApiResult.Success -> {
                // Missing data is read as an empty sellers list.
                val list = result.data?.sellersList.orEmpty()
                // nextKey appears only for a full page. For example, offset 20 returning 19 items
                // gives prevKey 0 and nextKey null, so no further page is requested.
                LoadResult.Page(
                    data = list,
                    prevKey = if (nextPage > 0) nextPage - 20 else null,
                    nextKey = if (list.size >= 20) nextPage + 20 else null
                )
            }

            is ApiResult.HttpError -> {
                // A 403 is reported as AuthExpired. Other HTTP statuses are reported as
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
                // A Failure result becomes a ServerError.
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
