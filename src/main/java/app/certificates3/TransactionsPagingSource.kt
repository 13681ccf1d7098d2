/*
 * Feeds transactions to the paging library page by page, with the key being the offset of the
 * first item. load fills the request's limit and offset with 20 and the key, and runs
 * getTransactions inside handleNetworkRequestCounted. A successful result becomes a page whose
 * keys are 20 apart; every other ApiResult becomes a LoadResult.Error carrying an AppError.
 * getRefreshKey maps the anchor back to one of these offsets, so a refresh reloads around the
 * visible items.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsData
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest
import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsResponse

class TransactionsPagingSource(
    private val request: TransactionsListRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, TransactionsData>() {

    override fun getRefreshKey(state: PagingState<Int, TransactionsData>): Int? {
        // Offset derived from the page closest to the anchor position
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // An anchor page loaded at offset 20 has prevKey 0 and nextKey 40, and refreshes at 20.
            // A single short page gives null, which reloads from 0.
            anchorPage?.prevKey
                ?.plus(20)
                ?: anchorPage?.nextKey
                    ?.plus(-20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionsData> {
        // With no key, loading begins at offset 0; later keys come only from the prevKey and
        // nextKey set below.
        val page = params.key ?: 0
        // The caller's filters carry over; only limit and offset are set here, on every load.
        val r = request.copy(
            limit = 20,
            offset = page
        )

        return when (val res = handleNetworkRequestCounted {
            api.getTransactions(request = r)
        }) {
            is ApiResult.Success -> {
                // A null response body or a null transactionsList counts as no items.
                val data = res.data?.transactionsList ?: emptyList()
                // nextKey is null whenever fewer than 20 items arrive. For example, offset 60 with
                // 7 items ends the list, while offset 60 with 20 items leads to 80. prevKey is
                // page - 20, down to 0, below which it is null.
                LoadResult.Page(
                    data = data,
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if (data.size < 20)
                        null
                    else page + 20,
                )
            }

            is ApiResult.HttpError -> {
                // A 403 status becomes AuthExpired; every other HTTP error code becomes
                // ServerError.
                LoadResult.Error(AppException(if (res.code == 403) AppError.AuthExpired else AppError.ServerError))
            }

            is ApiResult.Failure -> {
                // A Failure result is reported as ServerError, with no detail kept from it.
                LoadResult.Error(AppException(AppError.ServerError))
            }

            // Every ApiResult case is handled, so Loading (NoConnection) and Idle (AuthExpired)
            // fail the load too.
            ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
        }
    }
}
