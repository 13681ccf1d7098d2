/*
 * Pages a certificate's status history by item offset, in the same way as the goods source. load
 * asks getStatusHistory for 20 entries at the key's offset. It treats a body with no list as empty
 * and ends paging on any page shorter than 20. HTTP, failure and non-final results become
 * AppException errors, which the paging library reports as the load state.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesData
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest

class StatusesPagingSource(
    private val request: StatusesListRequest,
    private val api: CertificatesApi,
    private val tokenApi: TokenApi
) : PagingSource<Int, StatusesData>() {

    override fun getRefreshKey(state: PagingState<Int, StatusesData>): Int? {
        // Offset derived from the page closest to the anchor position
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey 20 refreshes from offset 40, and so does nextKey 60 on the first page. A
            // single short page has no keys, so refresh starts again at 0.
            anchorPage?.prevKey
                ?.plus(20)
                ?: anchorPage?.nextKey
                    ?.plus(-20)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StatusesData> {
        // Offset 0 is used for the initial load, because the Pager supplies no key then.
        val page = params.key ?: 0
        val r = request.copy(
            limit = 20,
            offset = page
        )

        return when (val res = handleNetworkRequestCounted {
            api.getStatusHistory(request = r)
        }) {
            is ApiResult.Success -> {
                // If statusList is null, the result is an empty page with no nextKey, so paging
                // stops there.
                val data = res.data?.statusList ?: emptyList()
                // prevKey is null only at offset 0, so loading backwards stops at the top. For
                // example, the page at offset 20 points back to 0 and forward to 40 when it is
                // full.
                LoadResult.Page(
                    data = data,
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if (data.size < 20)
                        null
                    else page + 20,
                )
            }

            is ApiResult.HttpError -> {
                // HTTP 403 is reported as AuthExpired; other codes, such as 404 or 500, are
                // reported as ServerError.
                LoadResult.Error(AppException(if (res.code == 403) AppError.AuthExpired else AppError.ServerError))
            }

            is ApiResult.Failure -> {
                // A Failure always becomes ServerError.
                LoadResult.Error(AppException(AppError.ServerError))
            }

            // These two results end the load as errors: Loading as NoConnection and Idle as
            // AuthExpired.
            ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
        }
    }
}
