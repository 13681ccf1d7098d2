/*
 * Contract for exposing partner results for a given request as a paged flow of partner details.
 */
package discount

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

interface DiscountRepository {
    fun pagingFlow(request: PartnersRequest): Flow<PagingData<PartnerDetail>>
}
