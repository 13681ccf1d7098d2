package services.data

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import network.result.ApiResult
import ru.valvaro.android.feature_services.domain.entity.ServicesData
import ru.valvaro.android.feature_services.domain.entity.ServicesListRequest
import ru.valvaro.android.feature_services.domain.entity.ServicesPSUResponse
import ru.valvaro.android.feature_services.domain.entity.ServicesResponse

/**
 * Репозиторий для работы с услугами
 */
interface ServicesRepository {
    /**
     * Получить PSU
     */
    suspend fun getPsuList(): ApiResult<ServicesPSUResponse>
    
    /**
     * Получить список услуг с пагинацией
     * Возвращает Flow с PagingData
     */
    fun getServicesPagingFlow(request: ServicesListRequest): Flow<PagingData<ServicesData>>
}
