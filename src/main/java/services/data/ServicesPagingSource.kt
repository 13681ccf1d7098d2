package services.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core_ui.listeners.AppError
import app.core_ui.listeners.AppException
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.PaginationData
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesResponse
import app.network.api.TokenApi

private const val PAGE_SIZE = 20

/**
 * PagingSource для получения списка услуг с API
 * Используется Paging3 для автоматической пагинации
 */
class ServicesPagingSource(
    val request: ServicesListRequest,
    val api: ServicesApi,
    val tokenApi: TokenApi
) : PagingSource<Int, ServicesData>() {

    /**
     * A refresh restarts at the anchor page's own offset. prevKey is used when present:
     * prevKey 0 gives 20. On the first page prevKey is null, so nextKey applies: nextKey 20
     * gives 0. If both are null, the refresh starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ServicesData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(PAGE_SIZE)
                ?: anchorPage?.nextKey?.minus(PAGE_SIZE)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ServicesData> {
        // The key is the item offset of the page
        val offset = params.key ?: 0
        
        // Each load sends a copy of the request with its own offset, so the shared request is
        // never changed.
        val modifiedRequest = request.copy(
            options = PaginationData(PAGE_SIZE, offset)
        )

        return when (val response = handleNetworkRequestCounted {
            api.getServicesList(request = modifiedRequest)
        }) {
            is ApiResult.Success -> {
                // Null data or a null list counts as an empty page, which also ends paging.
                val services = response.data?.list ?: kotlin.collections.emptyList()
                
                LoadResult.Page(
                    data = services,
                    prevKey = if (offset == 0) null else maxOf(offset - PAGE_SIZE, 0),
                    nextKey = if (services.size < PAGE_SIZE) {
                        null
                    } else {
                        offset + PAGE_SIZE
                    },
                    itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = LoadResult.Page.COUNT_UNDEFINED
                )
            }

            is ApiResult.HttpError -> {
                // Only 403 maps to AuthExpired. Every other HTTP status becomes ServerError.
                val error = if (response.code == 403) {
                    AppError.AuthExpired
                } else {
                    AppError.ServerError
                }
                LoadResult.Error(AppException(error))
            }

            is ApiResult.Failure -> {
                LoadResult.Error(AppException(AppError.ServerError))
            }
            
            // Loading and Idle also end the load with a fixed error, so every branch returns a
            // result.
            ApiResult.Loading -> {
                LoadResult.Error(AppException(AppError.NoConnection))
            }
            
            ApiResult.Idle -> {
                LoadResult.Error(AppException(AppError.AuthExpired))
            }
        }
    }

}
