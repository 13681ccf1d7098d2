/*
 * Returns a fresh TransactionsPlacesPagingSource on each invocation so paging can restart after
 * invalidation, always with the places request given at construction.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.transactions.places.TransactionsPlacesRequest

class TransactionsPlacesPagingSourceFactory(
    val request: TransactionsPlacesRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> TransactionsPlacesPagingSource {
    override fun invoke(): TransactionsPlacesPagingSource =
        TransactionsPlacesPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
