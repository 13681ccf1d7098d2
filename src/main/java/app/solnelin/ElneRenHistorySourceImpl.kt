/*
 * Implements ElneRenHistorySource by returning the repository's trip history paging flow for the
 * given request without changing it; the same repository type also backs ElneRenSourceImpl.
 */
package app.solnelin

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import elneren.data.ElneRenRepository

class ElneRenHistorySourceImpl(
    private val repository: ElneRenRepository
) : ElneRenHistorySource {

    override suspend fun getHistory(request: ElneRenHistoryRequest): Flow<PagingData<ElneRenHistoryData>> =
        repository.getTripHistoryPagingFlow(request)

}
