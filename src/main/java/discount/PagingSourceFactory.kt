/*
 * A function object that builds a new partner paging source on each call from a fixed request and
 * the repository's public dependencies.
 */
package discount

import androidx.paging.PagingSource
import ru.valvaro.android.feature_discount.domain.entity.PartnerDetail
import ru.valvaro.android.feature_discount.domain.entity.PartnersRequest

class PagingSourceFactory(
    private val request: PartnersRequest,
    private val repository: DiscountRepositoryImpl

) : () -> PagingSource<Int, PartnerDetail> {
    override fun invoke(): PagingSource<Int, PartnerDetail> = DiscountPagingSource(request, repository.discountApi, repository.tokenApi)
}
