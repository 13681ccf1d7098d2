package discount

import androidx.paging.PagingSource
import ru.valvaro.android.feature_discount.domain.entity.Partner
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

class PagingSourceFactory(
    private val request: PartnersRequest,
    private val repository: DiscountRepositoryImpl

) : () -> PagingSource<Int, Partner> {
    /**
     * Builds a new source on every call, as Paging needs a fresh instance after each invalidation.
     */
    override fun invoke(): PagingSource<Int, Partner> = DiscountPagingSource(request, repository.discountApi, repository.tokenApi)
}
