/*
 * Exposes card connect, disconnect and status as ApiResult calls, and history and debts as paging
 * flows.
 */
package libraryCard.data

import ru.valvaro.android.feature_library_card.domain.entity.debt.BookData
import ru.valvaro.android.feature_library_card.domain.entity.history.HistoryStatusData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_library_card.domain.entity.status.LibraryCardStatusResponse

interface LibraryCardRepository {

    suspend fun connectCard(): ApiResult<Void>

    suspend fun disconnectCard(): ApiResult<Void>

    /**
     * The status comes back as the API's response type rather than a mapped domain value.
     */
    suspend fun getConnectStatus(): ApiResult<LibraryCardStatusResponse>
    fun getHistoryPagingFlow(): Flow<PagingData<HistoryStatusData>>
    fun getDebtPagingFlow(): Flow<PagingData<BookData>>
}
