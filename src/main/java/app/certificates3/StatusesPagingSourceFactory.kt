/*
 * Creates a new StatusesPagingSource on each call for one status history request, using the
 * clients of CertificatesRepositoryImpl.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.statuses.StatusesListRequest

class StatusesPagingSourceFactory(
    val request: StatusesListRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> StatusesPagingSource {
    override fun invoke(): StatusesPagingSource =
        StatusesPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
