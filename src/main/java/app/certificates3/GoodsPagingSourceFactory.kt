/*
 * Creates a new GoodsPagingSource on each call for one goods request, using the API clients held
 * by CertificatesRepositoryImpl.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.goods.GoodsListRequest

class GoodsPagingSourceFactory(
    val request: GoodsListRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> GoodsPagingSource {
    override fun invoke(): GoodsPagingSource =
        GoodsPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
