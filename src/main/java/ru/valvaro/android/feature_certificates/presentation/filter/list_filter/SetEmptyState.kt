/*
 * State reducer that replaces any current state with Empty.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

object SetEmptyState : (CertificatesFilterState) -> CertificatesFilterState {
    override fun invoke(curState: CertificatesFilterState) = CertificatesFilterState.Empty
}
