/*
 * States of the filter screen: initial, loading, empty, or a loaded list of options.
 */
package ru.valvaro.android.feature_certificates.presentation.filter.list_filter

import app.ui.base.ViewState
import filter.FilterData2

sealed class CertificatesFilterState : ViewState {
    object Initial: CertificatesFilterState()
    data class CertificatesFilterList(val services: List<FilterData2>): CertificatesFilterState()
    object Loading: CertificatesFilterState()
    object Empty: CertificatesFilterState()
}
