package elneren.data

import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryData
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryRequest
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenHistoryResponse
import ru.valvaro.android.feature_social_tpass.domain.entity.ElneRenResponse

/**
 * Репозиторий для работы с Social Pass
 */
interface ElneRenRepository {
    /**
     * Получить статус Social Pass
     */
    suspend fun getSocialStatus(): ApiResult<ElneRenResponse>
    
    /**
     * Получить историю поездок с пагинацией
     * Возвращает Flow с PagingData
     */
    fun getTripHistoryPagingFlow(request: ElneRenHistoryRequest): Flow<PagingData<ElneRenHistoryData>>
}
