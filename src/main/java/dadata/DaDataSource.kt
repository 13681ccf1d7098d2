/*
 * Declares two suspending text lookups, each returning its list response wrapped in an ApiResult.
 */
package dadata

import network.result.ApiResult
import ru.valvaro.android.feature_card_management.domain.entity.card_new.DaDataListResponse

interface DaDataSource {
    suspend fun searchAddress(query: String): ApiResult<DaDataListResponse>
    suspend fun searchCompany(query: String): ApiResult<DaDataListResponse>
}
