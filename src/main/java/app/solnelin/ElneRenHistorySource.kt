/*
 * Declares a source of ElneRen trip history as a paged flow built from a history request.
 */
package app.solnelin

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest

interface ElneRenHistorySource {

    suspend fun getHistory(request: ElneRenHistoryRequest): Flow<PagingData<ElneRenHistoryData>>

}
