/*
 * Supplies Pager with a new TransactionsPagingSource for the same transactions request on every
 * invocation. Both API clients come from CertificatesRepositoryImpl.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.TransactionsListRequest

class TransactionsPagingSourceFactory(
    val request: TransactionsListRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> TransactionsPagingSource {
    override fun invoke(): TransactionsPagingSource =
        TransactionsPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
