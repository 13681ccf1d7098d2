/*
 * Maps each emitted ListState onto the certificates fragment: a CertificatesList goes to the
 * adapter's submitData, Loading calls hideLoading, EmptyState calls showLoading, and ErrorState
 * does nothing.
 */
package app.certificates2

import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_certificates.presentation.main.CertificatesListFragment
import ru.valvaro.android.feature_certificates.presentation.main.ListState

class UiEventCollector<T>(
    private val fragment: CertificatesListFragment,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val state = value as ListState) {
            is ListState.Loading -> {
                fragment.hideLoading()
            }
            is ListState.CertificatesList -> {
                // submitData suspends, so this emit can keep the collector busy while that page
                // data stays current.
                fragment.adapter.submitData(state.list)
            }
            is ListState.EmptyState -> {
                fragment.showLoading()
            }
            is ListState.ErrorState -> {
            }
            else -> Unit
        }
    }
}
