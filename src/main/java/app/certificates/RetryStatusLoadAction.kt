package app.certificates

import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment

class RetryStatusLoadAction(private val fragment: CertificatesFilterListFragment) :
    () -> Unit {
    /**
     * Retry handler that asks quaternaryComponent to load statuses again.
     */
    override fun invoke() {
        fragment.quaternaryComponent.loadStatuses()
    }
}
