/*
 * Adapts the discount repository to the PartnerDetailSource contract by passing each partners
 * request straight to its paging flow.
 */
package discount2

import androidx.paging.PagingData
import discount.DiscountRepository
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

class DiscountPartnerDetailSource(
    private val discountRepository: DiscountRepository,
) : PartnerDetailSource {

    /**
     * There is no mapping or caching here, so all paging behaviour comes from the repository.
     */
    override suspend fun getPartnerDetail(
        request: PartnersRequest,
    ): Flow<PagingData<PartnerDetail>> = discountRepository.pagingFlow(request)
}
