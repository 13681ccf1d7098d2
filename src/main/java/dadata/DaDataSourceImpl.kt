package dadata

import cardmanagement.CardRepository
import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.DaDataListResponse

/**
 * Passes each query unchanged to the repository, so results and failures arrive as the
 * repository's ApiResult. As the forms call them: searchCompany looks up addresses (registration
 * and fact address), searchAddress the departments of a department code.
 */
class DaDataSourceImpl(private val repository: CardRepository) : DaDataSource {
    override suspend fun searchAddress(query: String): ApiResult<DaDataListResponse> {
        return repository.getFmsDepartment(query)
    }

    override suspend fun searchCompany(query: String): ApiResult<DaDataListResponse> {
        return repository.getAddressSuggestions(query)
    }
}
