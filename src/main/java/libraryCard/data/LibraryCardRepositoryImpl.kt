/*
 * Implements the repository on top of LibraryCardApi. One-shot calls are wrapped through
 * handleNetworkRequestCounted. The paging flows come from Pagers whose providers build a fresh
 * source from this repository's public API fields.
 */
package libraryCard.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.network.api.TokenApi
import network.handleNetworkRequestCounted
import network.result.ApiResult
import ru.valvaro.android.core_network.model.pagination.PaginationData
import ru.valvaro.android.feature_library_card.domain.entity.history.LibraryCardHistoryRequest
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse

class LibraryCardRepositoryImpl(
    val libraryCardApi: LibraryCardApi,
    val tokenApi: TokenApi,
) : LibraryCardRepository {

    override suspend fun connectCard(): ApiResult<Void> {
       return handleNetworkRequestCounted {
            libraryCardApi.connectCard()
        }
    }

    override suspend fun disconnectCard(): ApiResult<Void> {
       return handleNetworkRequestCounted {
            libraryCardApi.disconnectCard()
        }
    }

    override suspend fun getConnectStatus(): ApiResult<LibraryCardStatusResponse> {
        // The status is read through the history endpoint with limit 1 and offset 0, so it asks
        // for at most one entry.
        val request = LibraryCardHistoryRequest(
            filters = PaginationData(
                limit = 1,
                offset = 0
            )
        )
        return handleNetworkRequestCounted {
            libraryCardApi.fetchConnectStatus(request)
        }
    }

    /**
     * The page size of 20 matches requestSize in both sources. The provider yields a new source on
     * each invalidation, because Paging does not reuse an invalidated PagingSource.
     */
    override fun getHistoryPagingFlow() = Pager(
        pagingSourceFactory = HistoryPagingSourceProvider(this),
        initialKey = null,
        config = PagingConfig(pageSize = 20)
    ).flow

    override fun getDebtPagingFlow() =
        Pager(
            pagingSourceFactory = DebtPagingSourceProvider(this),
            initialKey = null,
            config = PagingConfig(pageSize = 20),
        ).flow

    companion object
}
