/*
 * Declares a contract for getting partner details as a paged flow, built from a partners request.
 */
package discount2

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

interface PartnerDetailSource {
    suspend fun getPartnerDetail(request: PartnersRequest): Flow<PagingData<PartnerDetail>>
}
