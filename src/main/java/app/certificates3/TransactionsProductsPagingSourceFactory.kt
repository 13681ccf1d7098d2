/*
 * Each invocation builds a new TransactionsProductsPagingSource for the products request fixed at
 * construction. It passes on certificatesApi and tokenApi from CertificatesRepositoryImpl.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.products.TransactionsProductsRequest

class TransactionsProductsPagingSourceFactory(
    val request: TransactionsProductsRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> TransactionsProductsPagingSource {
    override fun invoke(): TransactionsProductsPagingSource =
        TransactionsProductsPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
