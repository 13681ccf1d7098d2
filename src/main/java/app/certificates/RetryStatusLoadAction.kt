package app.certificates

import ru.valvaro.android.feature_certificates.presentation.filter.list_filter.CertificatesFilterListFragment

class RetryStatusLoadAction(private val fragment: CertificatesFilterListFragment) :
    () -> Unit {
    /**
     * Retry handler that asks quaternaryComponent (the activity) to go back to the main screen.
     */
    override fun invoke() {
        fragment.quaternaryComponent.onLoaded()
    }
}
