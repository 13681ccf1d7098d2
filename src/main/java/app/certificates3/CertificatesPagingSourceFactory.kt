/*
 * Builds a fresh CertificatesPagingSource for one fixed request on every invocation, because Pager
 * needs a new source after each invalidation.
 */
package app.certificates3

import ru.valvaro.android.feature_certificates.domain.entity.certificates.CertificatesListRequest

class CertificatesPagingSourceFactory(
    val request: CertificatesListRequest,
    val dataSource: CertificatesRepositoryImpl
) : () -> CertificatesPagingSource {
    override fun invoke(): CertificatesPagingSource =
        CertificatesPagingSource(request, dataSource.certificatesApi, dataSource.tokenApi)
}
