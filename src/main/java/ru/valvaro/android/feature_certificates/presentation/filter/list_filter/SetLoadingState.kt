/*
 * State reducer that replaces any current state with Loading, applied when Load starts.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

object SetLoadingState : (CertificatesFilterState) -> CertificatesFilterState {
    override fun invoke(curState: CertificatesFilterState) = CertificatesFilterState.Loading
}
