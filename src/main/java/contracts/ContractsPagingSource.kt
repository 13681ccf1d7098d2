/*
 * Loads contracts for Paging in pages of 20, keying each page by its item offset. load sends that
 * offset in the request options and turns a successful body into a Page with the neighbouring
 * offsets. Every other ApiResult becomes a LoadResult.Error holding an AppException. getRefreshKey
 * gives the offset of the page nearest the user's position, so a reload starts there.
 */
package contracts

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_contract.domain.entity.contract.ContractRequest
import ru.valvaro.android.feature_contract.domain.entity.contract.Contracts
import ru.valvaro.android.feature_contract.domain.entity.contract.Options

internal class ContractsPagingSource(
    private val contractId: Int,
    private val contractApi: ContractApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, Contracts>() {

    override fun getRefreshKey(state: PagingState<Int, Contracts>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // Works back to the anchor page's own offset. A page with prevKey 20 was loaded at 40,
            // and a page with nextKey 60 was also loaded at 40. The result is null when there is
            // no anchor or no page.
            closestPage?.prevKey?.plus(20)
                ?: closestPage?.nextKey?.minus(20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Contracts> {
        // The initial load has no key and starts at offset 0.
        val page = params.key ?: 0
        return when (val result = handleNetworkRequestCounted {
            contractApi.getContracts(
                ContractRequest(
                    contractId,
                    Options(20, page)
                )
            )
        }) {
            is ApiResult.Success -> {
                // A success with a null body gives an empty page, and an empty page also ends the
                // list.
                val items = result.data?.contractsList ?: emptyList()
                // A page under 20 items ends the list, while a full page at offset 40 gives next
                // key 60; every page but the first has the previous offset as prevKey.
                LoadResult.Page(
                    data = items,
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if (items.size >= 20) page + 20 else null
                )
            }
            is ApiResult.HttpError -> {
                LoadResult.Error(
                    AppException(
                        when (result.code) {
                            // HTTP 403 maps to AuthExpired; every other status code maps to
                            // ServerError.
                            403 -> AppError.AuthExpired
                            else -> AppError.ServerError
                        }
                    )
                )
            }
            is ApiResult.Failure -> {
                LoadResult.Error(AppException(AppError.ServerError))
            }
            // Idle maps to AuthExpired and Loading to NoConnection. Covering both keeps the when
            // exhaustive without an else branch.
            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
            ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
        }
    }


}
