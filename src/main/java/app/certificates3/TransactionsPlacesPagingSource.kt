/*
 * Serves place records for transactions to the Paging library in pages of 20, using the item
 * offset as the page key. For each load, the stored request is copied with limit 20 and the key's
 * offset, and sent through handleNetworkRequestCounted. The resulting ApiResult becomes either a
 * Page with neighbouring offsets or an Error that wraps an AppException. getRefreshKey works those
 * offsets back from the page nearest the anchor, so a refresh resumes near what was on screen.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest

class TransactionsPlacesPagingSource(
    private val request: TransactionsPlacesRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi,
) : PagingSource<Int, TransactionsPlacesData>() {
    /**
     * Returns null before any item has been shown, since there is no anchor position yet.
     */
    override fun getRefreshKey(state: PagingState<Int, TransactionsPlacesData>): Int? {
        return state.anchorPosition?.let {
            // The key comes from prevKey, or from nextKey on the first page. A single short page
            // has neither, so this returns null and the refresh starts again from offset 0.
            state.closestPageToPosition(it)?.prevKey?.plus(20) ?: state.closestPageToPosition(it)?.nextKey?.plus(-20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionsPlacesData> {
        // The first load has no key, so it starts at offset 0. Later keys are the prevKey and
        // nextKey values that this method returns.
        val nextPage = params.key ?: 0
        // limit and offset are always overwritten on the copy, so any values set for them on the
        // stored request have no effect.
        val localRequest = request.copy(limit = 20, offset = nextPage)
        val result = handleNetworkRequestCounted { api.getTransactionPlaces(localRequest) }
        return when (result) {
            is ApiResult.Success -> {
                // A success with null data gives an empty page, not an error.
                val list = result.data?.placesList.orEmpty()
                // A page shorter than 20 items ends forward paging. For example, offset 40
                // returning 20 items gives prevKey 20 and nextKey 60. Returning 7 items gives
                // prevKey 20 and nextKey null.
                LoadResult.Page(
                    data = list,
                    prevKey = if (nextPage > 0) nextPage - 20 else null,
                    nextKey = if (list.size >= 20) nextPage + 20 else null
                )
            }

            is ApiResult.HttpError -> {
                // A 403 becomes AuthExpired and any other HTTP status becomes ServerError.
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
