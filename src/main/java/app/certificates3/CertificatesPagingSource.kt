/*
 * Loads the certificate list page by page for Jetpack Paging, using the list offset as the page
 * key with a fixed page size of 20. Each load copies the caller's request with the current limit
 * and offset and sends it through handleNetworkRequestCounted. It then maps the ApiResult to a
 * page or an error.
 */
package app.certificates3

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesData
import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest

class CertificatesPagingSource(
    val request: CertificatesListRequest,
    val api: CertificatesApi,
    val tokenApi: TokenApi
) : PagingSource<Int, CertificatesData>() {

    /**
     * The refresh key is prevKey + 20, or nextKey - 20 on the first page. For example, a page
     * loaded at offset 40 has prevKey 20 and refreshes at 40. A single short page has neither
     * key, so the result is null.
     */
    override fun getRefreshKey(state: PagingState<Int, CertificatesData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(20)
                    ?: anchorPage.nextKey?.minus(20)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CertificatesData> {
        // The first load has no key and starts at offset 0. Later keys step by 20, so prevKey
        // never drops below 0.
        val page = params.key ?: 0

        // A page with fewer than 20 items ends the list. At offset 40, 7 items give nextKey null,
        // while 20 items give 60, so a last page of exactly 20 costs one more request that returns
        // an empty page. A success with no data gives an empty page with no next key. HTTP 403
        // becomes AuthExpired, while other HTTP errors and failures become ServerError.
        return handleNetworkRequestCounted {
            api.getCertificates(request.copy(limit = 20, offset = page))
        }.let { response ->
            when (response) {
                is ApiResult.Success -> LoadResult.Page(
                    data = response.data?.certList ?: emptyList(),
                    prevKey = if (page > 0) page - 20 else null,
                    nextKey = if ((response.data?.certList?.size ?: 0) < 20) null else page + 20
                )

                is ApiResult.Failure -> LoadResult.Error(AppException(AppError.ServerError))
                is ApiResult.HttpError -> LoadResult.Error(AppException(if (response.code == 403) AppError.AuthExpired else AppError.ServerError))
                ApiResult.Idle -> LoadResult.Error(AppException(AppError.AuthExpired))
                ApiResult.Loading -> LoadResult.Error(AppException(AppError.NoConnection))
            }
        }
    }
}
