/*
 * Builds the paged partner flow, wiring its API and token dependencies into a factory that creates
 * the paging sources.
 */
package discount

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.network.api.TokenApi
import kotlinx.coroutines.flow.Flow
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

class DiscountRepositoryImpl(
    val discountApi: DiscountApi,
    val tokenApi: TokenApi
) : DiscountRepository {

    override fun pagingFlow(request: PartnersRequest): Flow<PagingData<PartnerDetail>> {
        // Pager calls the factory for every new generation, so each refresh gets a fresh source
        // with the same request.
        return Pager(
            config = PagingConfig(pageSize = 20),
            initialKey = null,
            pagingSourceFactory = PagingSourceFactory(request, this)
        ).flow
    }
}
