/*
 * Loads trip history for Paging 3 in offset-based pages of 20. Each load copies the caller's
 * request with new pagination filters, sends it through handleNetworkRequestCounted, and turns the
 * ApiResult into either a page or an error wrapping an AppError. Keys are item offsets that step
 * by PAGE_SIZE.
 */
package elneren.data

import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryResponse
import app.network.api.TokenApi

/**
 * Sets the requested page size, the key step and the end-of-list test. load ignores
 * params.loadSize, so changing PagingConfig sizes does not change the request.
 */
private const val PAGE_SIZE = 20

/**
 * PagingSource для получения истории поездок с API
 * Используется Paging3 для автоматической пагинации
 */
class ElneRenHistoryPagingSource(
    val request: ElneRenHistoryRequest,
    val api: ElneRenApi,
    val tokenApi: TokenApi
) : PagingSource<Int, ElneRenHistoryData>() {

    /**
     * A refresh restarts at the anchor page's own offset. prevKey 20 gives 40; without a prevKey,
     * nextKey 40 gives 20. A page with neither key starts the refresh again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ElneRenHistoryData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(PAGE_SIZE)
                ?: anchorPage?.nextKey?.minus(PAGE_SIZE)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ElneRenHistoryData> {
        // The key is the item offset of the page
        val offset = params.key ?: 0
        
        val modifiedRequest = request.copy(
            filters = PaginationData(PAGE_SIZE, offset)
        )

        return when (val response = handleNetworkRequestCounted {
            api.getTripHistory(request = modifiedRequest)
        }) {
            is ApiResult.Success -> {
                // A null body or null list gives an empty page, and since 0 < PAGE_SIZE that also
                // ends paging.
                val trips = response.data?.list ?: kotlin.collections.emptyList()
                
                LoadResult.Page(
                    data = trips,
                    prevKey = if (offset > 0) offset - PAGE_SIZE else null,
                    nextKey = if (trips.size < PAGE_SIZE) {
                        null
                    } else {
                        offset + PAGE_SIZE
                    },
                    itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                )
            }

            is ApiResult.HttpError -> {
                // 403 maps to AuthExpired; 409, 411 and 412 map to NoCard with the server's
                // description, which may be null; any other code maps to ServerError.
                val error = when (response.code) {
                    403 -> AppError.AuthExpired
                    409, 411, 412 -> AppError.NoCard(response.error?.description)
                    else -> AppError.ServerError
                }
                LoadResult.Error(AppException(error))
            }

            is ApiResult.Loading -> {
                // The non-HTTP outcomes also become errors: Loading reads as NoConnection, Failure
                // as ServerError and Idle as AuthExpired.
                LoadResult.Error(AppException(AppError.NoConnection))
            }

            is ApiResult.Failure -> {
                LoadResult.Error(AppException(AppError.ServerError))
            }
            
            is ApiResult.Idle -> {
                LoadResult.Error(AppException(AppError.AuthExpired))
            }
        }
    }

}
