/*
 * Produces a new TransactionsSellerPagingSource on every invocation for the sellers request held
 * here, using the API clients from CertificatesRepositoryImpl.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.seller.TransactionsSellerRequest

class TransactionsSellersPagingSourceFactory(
    val request: TransactionsSellerRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> TransactionsSellerPagingSource {
    override fun invoke(): TransactionsSellerPagingSource =
        TransactionsSellerPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
